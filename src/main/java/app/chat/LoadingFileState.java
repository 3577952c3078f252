/*
 * Immutable loading state for one file, identified only by its file id. Equality and hash use the
 * id alone, so any two Loading states for the same file are interchangeable.
 */
package app.chat;

/**
 * Ladezustand für eine bestimmte Datei
 */
public final class LoadingFileState implements FileState {

    public final long fileId;

    public LoadingFileState(long fileId) {
        this.fileId = fileId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LoadingFileState) {
                LoadingFileState that = (LoadingFileState) other;
                return this.fileId == that.fileId;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.fileId);
    }

    @Override
    public String toString() {
        // The text form leaves out the class name, for example Loading(fileId=3).
        return "Loading(fileId=" + this.fileId + ")";
    }
}
