/*
 * Load state holding a recording id with its list of documents. Equality needs the same id and an
 * equal list, and the hash adds the list's hash to the id's hash times 31.
 */
package app.chat;

import java.util.List;

public final class LoadedState implements LoadState {

	public final long recordingId;
	public final List<RecordingDocument> documents;

	public LoadedState(long recordingId, List<RecordingDocument> documents) {
		this.recordingId = recordingId;
		this.documents = documents;
	}

	@Override
	public final boolean equals(Object other) {
		if (this != other) {
			if (other instanceof LoadedState) {
				LoadedState that = (LoadedState) other;
				// Lists compare element by element in order, so the same documents in a different
				// order are not equal.
				if (this.recordingId == that.recordingId && this.documents.equals(that.documents)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	@Override
	public final int hashCode() {
		int prefix = Long.hashCode(this.recordingId) * 31;
		return prefix + this.documents.hashCode();
	}

	@Override
	public final String toString() {
		return "Loaded(recordingId=" + this.recordingId + ", documents=" + this.documents + ")";
	}
}
