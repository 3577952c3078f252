/*
 * Immutable marker of the TranscriptionMarker type that names a recording by id; equality and hash
 * use only the id.
 */
package app.chat;

/**
 * Marker für eine Aufnahme
 */
public final class RecordingSnapshot implements TranscriptionMarker {

    public final long recordingId;

    public RecordingSnapshot(long recordingId) {
        this.recordingId = recordingId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RecordingSnapshot) {
                RecordingSnapshot that = (RecordingSnapshot) other;
                // A note marker with the same numeric id is still unequal, because the class check
                // runs first.
                return this.recordingId == that.recordingId;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.recordingId);
    }

    @Override
    public String toString() {
        return "Recording(recordingId=" + this.recordingId + ")";
    }
}
