package app.filesync.store;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;

import ru.valvitro.recorder.core.filesync.OpQueue;

/**
 * Everything the engine needs about one data root, together with the runtime
 * state the running engine keeps for it.
 */
public final class SyncContext {
    public boolean dirty;
    public boolean loaded;
    public long lastSyncTime;

    /** Base directory of this root. */
    public final File root;

    public final FolderState folder;

    public final OpQueue queue;

    /** The queue under the name the Java edit lambdas read. */
    public final OpQueue store;

    /** The root directory's name read as a number, or zero if it is not one. */
    public final long serverId;

    /**
     * Every collection starts empty for each new context.
     */
    public final HashMap<Long, ru.valvitro.recorder.core.filesync.DiskFingerprint> suppressed;
    public final HashMap<Long, ru.valvitro.recorder.core.filesync.RecordingCard> unsettled;

    /** Op ids currently being uploaded. */
    public final HashSet<Long> inFlight;

    public final HashSet<Long> pendingIds;
    public final HashSet<Long> deletedIds;
    public final HashSet<Long> syncedIds;

    public SyncContext(File root, FolderState folder, OpQueue queue) {
        this.root = root;
        this.folder = folder;
        this.queue = queue;
        this.store = queue;
        String name = root.getName();
        // A root named "1234" gives 1234; a root named "notes" gives 0.
        Long parsed = wa.m_2.R(name);
        serverId = parsed != null ? parsed.longValue() : 0L;
        suppressed = new HashMap<>();
        unsettled = new HashMap<>();
        inFlight = new HashSet<>();
        pendingIds = new HashSet<>();
        deletedIds = new HashSet<>();
        syncedIds = new HashSet<>();
    }

    /** Resolves a '/'-separated path against the root directory. */
    public final File resolveFile(String path) {
        // Only '/' is converted, so "a/b.txt" becomes a\b.txt under the root on Windows and stays
        // a/b.txt on Unix.
        String localPath = path.replace('/', File.separatorChar);
        File root = this.root;
        return new File(root, localPath);
    }

    // The names the store, the session and the edit lambdas use for the members above.
    public final OpQueue getOps() { return queue; }
    public final FolderState getState() { return folder; }
    public final long getFileId() { return serverId; }
    /** file id -> disk fingerprint (disk.json). */
    public final HashMap<Long, ru.valvitro.recorder.core.filesync.DiskFingerprint> getById() { return suppressed; }
    public final HashMap<Long, ru.valvitro.recorder.core.filesync.DiskFingerprint> getFingerprints() { return suppressed; }
    /** file id -> recording card of a .rec.json file. */
    public final HashMap<Long, ru.valvitro.recorder.core.filesync.RecordingCard> getByPath() { return unsettled; }
    public final HashMap<Long, ru.valvitro.recorder.core.filesync.RecordingCard> getCards() { return unsettled; }
    /** Op ids held back until the next session. */
    public final HashSet<Long> getParked() { return syncedIds; }
    /** File ids whose next server body wins over a local edit (restored after a rejection). */
    public final HashSet<Long> getCloudWinsFileIds() { return deletedIds; }
    public final File fileFor(String path) { return resolveFile(path); }
}
