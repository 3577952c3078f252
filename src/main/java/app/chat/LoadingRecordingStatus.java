/*
 * Immutable loading state of the RecordingState2 type, keyed only by recording id, with equality
 * and hash based on that id.
 */
package app.chat;

/**
 * Ladezustand für eine bestimmte Aufnahme
 */
public final class LoadingRecordingStatus implements RecordingState2 {

    public final long recordingId;

    public LoadingRecordingStatus(long recordingId) {
        this.recordingId = recordingId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LoadingRecordingStatus) {
                LoadingRecordingStatus that = (LoadingRecordingStatus) other;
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
        // The text is the same as LoadingRecordingState's, so printed output cannot tell the two
        // types apart; equals can, because it checks the class.
        return "Loading(recordingId=" + this.recordingId + ")";
    }
}
