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
    public final Map files;

    public final Map folders;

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
}
