/*
 * Rebuilds an OpQueue from syncFolder/.cognisync/ops.json, then deletes payload files under
 * .cognisync/ops that no loaded op owns.
 */
package ru.valvitro.recorder.core.filesync;

import kotlin.Result;

import ca.u_2;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import kotlinx.serialization.KSerializer;

import ma.j;

import wa.m_2;

public final class OpQueueLoader {

    public static OpQueue load(File syncFolder) {
        Object fromJson;
        try {
            kotlinx.serialization.json.Json codec = OpQueue.json;
            KSerializer serializer = (KSerializer) OpQueueJson.Companion.serializer();
            File stateDirectory = new File(syncFolder, ".cognisync");
            fromJson = (OpQueueJson) codec.decodeFromString(serializer, j.z0(new File(stateDirectory, "ops.json")));
        } catch (Throwable e) {
            // Any failure, whether a missing file, unreadable text or bad JSON, falls through to
            // an empty queue whose next id is 1.
            fromJson = new Result.Failure(e);
        }

        OpQueueJson opQueueJson = (OpQueueJson) (fromJson instanceof Result.Failure ? null : fromJson);
        // The next id is the larger of the stored nextOpId and one past the highest op id. For
        // example, stored 5 with ops 3 and 9 gives max(5, 10) = 10, so a stale counter can't
        // reissue an existing id.
        long storedNextId = opQueueJson != null ? opQueueJson.nextOpId : 1L;
        long maxOpId = 0L;
        if (opQueueJson != null) {
            Iterable ops = opQueueJson.ops;
            if (ops != null) {
                Iterator it = ops.iterator();
                Long maxId;
                if (it.hasNext()) {
                    maxId = ((PendingOp) it.next()).opId;
                    while (it.hasNext()) {
                        Long candidate = ((PendingOp) it.next()).opId;
                        if (maxId.compareTo(candidate) < 0) {
                            maxId = candidate;
                        }
                    }
                } else {
                    maxId = null;
                }
                if (maxId != null) {
                    maxOpId = maxId;
                }
            }
        }

        List ops = opQueueJson != null ? opQueueJson.ops : null;
        List initial = ops == null ? u_2.l : ops;
        OpQueue opQueue = new OpQueue(syncFolder, Math.max(storedNextId, maxOpId + 1), initial);

        // Drop payload files that no pending op refers to.
        File opsDir = new File(new File(syncFolder, ".cognisync"), "ops");
        // listFiles returns null when the ops directory does not exist, and the cleanup is then
        // skipped.
        File[] listFiles = opsDir.listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                String name = file.getName();
                Long opId = m_2.R(wa.f_2.g0(name, ".bin"));

                // A file whose name m_2.R can't turn into an id after g0 with ".bin" is deleted.
                // So is one whose id has no pending op in the queue.
                if (opId == null || !opQueue.ops.containsKey(opId)) {
                    file.delete();
                }
            }
        }

        return opQueue;
    }
}
