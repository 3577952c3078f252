/*
 * Immutable not-found state of the RecordingState2 type, holding only the recording id that was
 * looked up. Two instances are equal exactly when their ids match.
 */
package app.chat;

/**
 * Zustand, wenn eine Aufnahme nicht gefunden wurde
 */
public final class NotFoundRecordingState implements RecordingState2 {

    public final long recordingId;

    public NotFoundRecordingState(long recordingId) {
        this.recordingId = recordingId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NotFoundRecordingState) {
                NotFoundRecordingState that = (NotFoundRecordingState) other;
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
        // This stays consistent with equals, because equal ids give equal hashes through
        // Long.hashCode; for example, id 5 hashes to 5.
        return Long.hashCode(this.recordingId);
    }

    @Override
    public String toString() {
        return "NotFound(recordingId=" + this.recordingId + ")";
    }
}
