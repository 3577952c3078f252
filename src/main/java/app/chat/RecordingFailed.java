/*
 * Load state naming the recording that failed; equality, hashing and text all depend only on
 * recordingId.
 */
package app.chat;

import text.StringBuilders;

public final class RecordingFailed implements LoadState {
    public final long recordingId;

    public RecordingFailed(long recordingId) {
        this.recordingId = recordingId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecordingFailed)) {
            return false;
        }
        // Two instances are equal when their ids match, which keeps equals consistent with the
        // Long.hashCode-based hashCode.
        return this.recordingId == ((RecordingFailed) other).recordingId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.recordingId);
    }

    @Override
    public final String toString() {
        return StringBuilders.surround("Failed(recordingId=", ")", this.recordingId);
    }
}
