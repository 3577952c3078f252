/*
 * Immutable marker of the TranscriptionMarker type that names a note file by id. Equal ids make
 * equal markers, so it can serve as a map key or set element.
 */
package app.chat;

/**
 * Marker für eine Notiz-Datei
 */
public final class NoteState implements TranscriptionMarker {

    public final long fileId;

    public NoteState(long fileId) {
        this.fileId = fileId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NoteState) {
                NoteState that = (NoteState) other;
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
        // For id 12 this prints Note(fileId=12).
        return "Note(fileId=" + this.fileId + ")";
    }
}
