/*
 * Persistent queue of pending ops keyed by id in insertion order. Each op may have a payload file
 * at dir/.cognisync/ops/<id>.bin. append, and remove, removeWhere or update whenever they change
 * the map, end with save. save rewrites dir/.cognisync/ops.json with nextId and the op list
 * through FileSyncUtils.atomicWrite. Instances come from OpQueueLoader.load, which also clears
 * stray payload files.
 */
package ru.valvitro.recorder.core.filesync;

import a.a_2;

import ca.u_2;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.json.Json;

import app.filesync.store.ConfigInitializer;
import app.filesync.store.FileSyncUtils;

public final class OpQueue {
    public final File dir;
    /**
     * Id handed to the next append. It only grows within an instance, so ids are not reused.
     */
    public long nextId;
    /**
     * A LinkedHashMap keeps insertion order, so pendingOps and the saved list come out in the
     * order ops were added. If initial repeats an opId, the later op replaces the earlier one in
     * the earlier one's position.
     */
    public final LinkedHashMap<Long, PendingOp> ops;
    public static final OpQueueLoader Companion = new OpQueueLoader();
    public static final Json json = a_2.t(new ConfigInitializer(0));

    public OpQueue(File dir, long nextId, List initial) {
        this.dir = dir;
        this.nextId = nextId;
        LinkedHashMap map = new LinkedHashMap();
        for (PendingOp value : (List<PendingOp>) initial) {
            map.put(value.opId, value);
        }
        this.ops = map;
    }

    public final File opFile(long opId) {
        File file = new File(this.dir, ".cognisync");
        return new File(new File(file, "ops"), opId + ".bin");
    }

    public final PendingOp append(byte[] data, kotlin.jvm.functions.Function1 create) {
        long opId = this.nextId;
        // The id is reserved before the payload is written. If atomicWrite or create throws,
        // nextId is already advanced in memory, but nothing is added or saved.
        this.nextId = 1 + opId;
        // With null data, no payload file is written, and the op still gets an id.
        if (data != null) {
            FileSyncUtils.atomicWrite(opFile(opId), data);
        }

        PendingOp op = (PendingOp) create.invoke(Long.valueOf(opId));
        this.ops.put(Long.valueOf(opId), op);
        // save runs after the put, so ops.json includes the new op and the advanced nextId.
        save();

        return op;
    }

    public final List<PendingOp> pendingOps() {
        return ca.l_2.o0((Iterable) this.ops.values());
    }

    public final void remove(long opId) {
        // An unknown id leaves both the files and ops.json untouched.
        if (this.ops.remove(Long.valueOf(opId)) == null) {
            return;
        }
        // The result of delete is ignored, so an op that never had a payload file is removed the
        // same way.
        opFile(opId).delete();
        save();
    }

    public final List<PendingOp> removeWhere(kotlin.jvm.functions.Function1<? super PendingOp, ?> predicate) {
        ArrayList list = new ArrayList<>();
        // Matches are collected first and removed in a second loop, so the map is not modified
        // while its values are iterated.
        for (Object op : this.ops.values()) {
            if ((Boolean) predicate.invoke((PendingOp) op)) {
                list.add(op);
            }
        }
        if (list.isEmpty()) {
            // When nothing matches, u_2.l is returned, and no file is deleted or saved.
            return u_2.l;
        }
        for (PendingOp pendingOp : (List<PendingOp>) list) {
            this.ops.remove(Long.valueOf(pendingOp.opId));
            opFile(pendingOp.opId).delete();
        }
        save();

        return list;
    }

    public final void update(PendingOp updated) {
        // update only replaces an existing id. An op whose id is not queued is ignored rather than
        // inserted.
        if (!this.ops.containsKey(Long.valueOf(updated.opId))) {
            return;
        }
        this.ops.put(Long.valueOf(updated.opId), updated);
        save();
    }

    public final void save() {
        Companion.getClass();
        File stateDirectory = new File(this.dir, ".cognisync");
        File f = new File(stateDirectory, "ops.json");
        KSerializer serializer = (KSerializer) OpQueueJson.Companion.serializer();
        OpQueueJson nextOpIdsJson = new OpQueueJson(this.nextId, pendingOps());
        String string = json.encodeToString(serializer, nextOpIdsJson);
        byte[] fileBytes = string.getBytes(wa.a_2.a);
        FileSyncUtils.atomicWrite(f, fileBytes);
    }

    // The names the sync session uses for append, opFile and OpQueueLoader.load.
    public final PendingOp enqueue(byte[] data, kotlin.jvm.functions.Function1<? super Long, PendingOp> create) {
        return append(data, create);
    }

    public final File blobFile(long opId) {
        return opFile(opId);
    }

    public static OpQueue load(File syncFolder) {
        return OpQueueLoader.load(syncFolder);
    }
}
