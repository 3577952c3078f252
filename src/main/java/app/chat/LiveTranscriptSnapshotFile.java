/*
 * Immutable value holding one file's id, status, last record id and segment list, with equality,
 * hashing and text form over all four fields. The constructor keeps the list reference it is
 * given, so later changes to that list by its holder show up in equals, hashCode and toString.
 */
package app.chat;

import q5.HashUtil;
import java.util.ArrayList;

/**
 * Einzelne Datei innerhalb eines Live-Transkript-Snapshots
 * Enthält Datei-ID, Status, letzte Datensatz-ID und Segmente
 */
public final class LiveTranscriptSnapshotFile {

    public final long recordingFileId;

    public final LiveFileStatus state;

    public final long lastRecordId;

    public final ArrayList segments;

    /**
     * Nothing is checked here; a null state or a null segment list makes hashCode throw.
     */
    public LiveTranscriptSnapshotFile(long recordingFileId, LiveFileStatus state, long lastRecordId, ArrayList segments) {
        this.recordingFileId = recordingFileId;
        this.state = state;
        this.lastRecordId = lastRecordId;
        this.segments = segments;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LiveTranscriptSnapshotFile) {
                LiveTranscriptSnapshotFile that = (LiveTranscriptSnapshotFile) other;
                // State is compared with ==, and segments with the list's own equals, so both the
                // elements and their order must match.
                return this.recordingFileId == that.recordingFileId && this.state == that.state && this.lastRecordId == that.lastRecordId && this.segments.equals(that.segments);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int hash = Long.hashCode(this.recordingFileId);
        hash = hash * 31 + this.state.hashCode();
        hash = HashUtil.combineLong(this.lastRecordId, hash * 31, 31);
        return hash + this.segments.hashCode();
    }

    @Override
    public String toString() {
        return "LiveTranscriptSnapshotFile(recordingFileId=" + this.recordingFileId + ", state=" + this.state + ", lastRecordId=" + this.lastRecordId + ", segments=" + this.segments + ")";
    }
}
