/*
 * Immutable success state carrying the recording id and its loaded ServerRecording. Equality, hash
 * and text form cover both fields, so two states with the same id but different recording contents
 * are not equal.
 */
package app.chat;

/**
 * Erfolgreich geladene Aufnahme
 * Enthält das ServerRecording-Objekt
 */
public final class LoadedRecordingState implements RecordingState2 {

    public final long recordingId;

    public final ServerRecording recording;

    public LoadedRecordingState(long recordingId, ServerRecording recording) {
        this.recordingId = recordingId;
        this.recording = recording;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LoadedRecordingState) {
                LoadedRecordingState that = (LoadedRecordingState) other;
                return this.recordingId == that.recordingId && this.recording.equals(that.recording);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int hash = Long.hashCode(this.recordingId);
        // Combines the two field hashes with factor 31; a null recording would throw here and in
        // equals.
        return hash * 31 + this.recording.hashCode();
    }

    @Override
    public String toString() {
        return "Loaded(recordingId=" + this.recordingId + ", recording=" + this.recording + ")";
    }
}
