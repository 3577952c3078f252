package app.filesync.store;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Cached list of a folder's contents.
 */
public final class FolderState {
    public final String name;
    public long timestamp;
    public String label;

    /** Keyed by file id. */
    public final Map<Long, ru.valvitro.recorder.core.filesync.TrackedFile> files;

    public final Map<Long, ru.valvitro.recorder.core.filesync.TrackedFolder> folders;

    /** Bit 2 of {@code defaults} resets the timestamp to 0, bit 4 resets the label to "". */
    public FolderState(int defaults, long timestamp, String name, String label) {
        // The flags change the parameters before any field is set: defaults 6 clears both, 0 keeps
        // both.
        if ((defaults & 2) != 0) {
            timestamp = 0L;
        }
        if ((defaults & 4) != 0) {
            label = "";
        }
        // Insertion-ordered, so iteration follows the order entries were added.
        LinkedHashMap files = new LinkedHashMap<>();
        LinkedHashMap folders = new LinkedHashMap<>();
        this.name = name;
        this.timestamp = timestamp;
        this.label = label;
        this.files = files;
        this.folders = folders;
    }

    // The names the sync session reads: timestamp holds the last applied revision, label the
    // epoch and name the device id (StateFileIo reads and writes them so).
    public final long getRevision() { return timestamp; }
    public final void setRevision(long revision) { timestamp = revision; }
    public final String getEpoch() { return label; }
    public final void setEpoch(String epoch) { label = epoch; }
    public final String getDevice() { return name; }
}
