/*
 * Immutable not-ready state of the RecordingResult type, carrying only the recording id; equality,
 * hash and text form all come from that id.
 */
package app.chat;

/**
 * Zustand, wenn eine Aufnahme noch nicht bereit ist
 */
public final class NotReadyRecordingState implements RecordingResult {

    public final long recordingId;

    public NotReadyRecordingState(long recordingId) {
        this.recordingId = recordingId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // The type is checked first, so a Loading state with the same id counts as a different
            // result and compares unequal.
            if (other instanceof NotReadyRecordingState) {
                NotReadyRecordingState that = (NotReadyRecordingState) other;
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
        return "NotReady(recordingId=" + this.recordingId + ")";
    }
}
