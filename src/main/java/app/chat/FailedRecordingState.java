/*
 * Value type for a failed recording, compared and hashed by recordingId alone, so two instances
 * with the same id are equal.
 */
package app.chat;

import text.StringBuilders;

public final class FailedRecordingState implements RecordingResult {

	public final long recordingId;

	public FailedRecordingState(long recordingId) {
		this.recordingId = recordingId;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof FailedRecordingState)) {
			return false;
		}
		FailedRecordingState that = (FailedRecordingState) other;
		return this.recordingId == that.recordingId;
	}

	@Override
	public final int hashCode() {
		return Long.hashCode(this.recordingId);
	}

	@Override
	public final String toString() {
		// The prefix, suffix and id are passed to StringBuilders.wrap to form the text.
		return StringBuilders.wrap("Failed(recordingId=", ")", this.recordingId);
	}
}
