/*
 * Load state carrying only a recording id. Equality and hash use that id, and the text form is
 * built by StringBuilders.wrap.
 */
package app.chat;

import text.StringBuilders;

public final class LoadingState implements LoadState {

	public final long recordingId;

	public LoadingState(long recordingId) {
		this.recordingId = recordingId;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof LoadingState)) {
			return false;
		}
		LoadingState that = (LoadingState) other;
		return this.recordingId == that.recordingId;
	}

	@Override
	public final int hashCode() {
		return Long.hashCode(this.recordingId);
	}

	@Override
	public final String toString() {
		return StringBuilders.wrap("Loading(recordingId=", ")", this.recordingId);
	}
}
