/*
 * Immutable loading state of the RecordingResult type, keyed only by recording id; equals and
 * hashCode use the id alone.
 */
package app.chat;

/**
 * Ladezustand für eine bestimmte Aufnahme
 */
public final class LoadingRecordingState implements RecordingResult {

    public final long recordingId;

    public LoadingRecordingState(long recordingId) {
        this.recordingId = recordingId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Only instances of this class can match, so a LoadingRecordingStatus with the same id
            // is not equal, even though both print as Loading(recordingId=...).
            if (other instanceof LoadingRecordingState) {
                LoadingRecordingState that = (LoadingRecordingState) other;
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
        return "Loading(recordingId=" + this.recordingId + ")";
    }
}
