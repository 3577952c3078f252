/*
 * Immutable failure state of the recording-state type, keyed only by a recording id; two instances
 * are equal exactly when their ids match, and the hash and text form come from that id alone.
 */
package app.chat;

/**
 * Fehlerzustand für eine bestimmte Aufnahme
 */
public final class FailedRecordingState2 implements RecordingState2 {

    public final long recordingId;

    public FailedRecordingState2(long recordingId) {
        this.recordingId = recordingId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FailedRecordingState2) {
                FailedRecordingState2 that = (FailedRecordingState2) other;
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
        // For id 7 this prints Failed(recordingId=7).
        return "Failed(recordingId=" + this.recordingId + ")";
    }
}
