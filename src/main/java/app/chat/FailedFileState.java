/*
 * Value type for a failed file, identified by fileId together with locked. Equality, hash and text
 * form all use both fields.
 */
package app.chat;

public final class FailedFileState implements FileState {

	public final long fileId;
	public final boolean locked;

	/**
	 * Arguments come in the order locked, fileId, which is the reverse of the field order.
	 */
	public FailedFileState(boolean locked, long fileId) {
		this.fileId = fileId;
		this.locked = locked;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof FailedFileState)) {
			return false;
		}
		FailedFileState that = (FailedFileState) other;
		if (this.fileId != that.fileId) {
			return false;
		}
		return this.locked == that.locked;
	}

	@Override
	public final int hashCode() {
		return Long.hashCode(this.fileId) * 31 + Boolean.hashCode(this.locked);
	}

	@Override
	public final String toString() {
		return "Failed(fileId=" + this.fileId + ", locked=" + this.locked + ")";
	}
}
