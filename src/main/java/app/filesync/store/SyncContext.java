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

    /** The root directory's name read as a number, or zero if it is not one. */
    public final long serverId;

    /**
     * Every collection starts empty for each new context.
     */
    public final HashMap suppressed;
    public final HashMap unsettled;

    /** Op ids currently being uploaded. */
    public final HashSet inFlight;

    public final HashSet pendingIds;
    public final HashSet deletedIds;
    public final HashSet syncedIds;

    public SyncContext(File root, FolderState folder, OpQueue queue) {
        this.root = root;
        this.folder = folder;
        this.queue = queue;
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
}
