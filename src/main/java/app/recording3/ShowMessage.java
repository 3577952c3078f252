/*
 * Effect asking for a failure message, identified only by its FileOperationFailure kind.
 */
package app.recording3;

public final class ShowMessage implements LibraryEffect {
    public final FileOperationFailure kind;

    public ShowMessage(FileOperationFailure fileOperationFailure) {
        this.kind = fileOperationFailure;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowMessage)) {
            return false;
        }
        // Kinds are compared with ==, so two messages are equal only when they hold the same kind
        // object.
        return this.kind == ((ShowMessage) obj).kind;
    }

    public int hashCode() {
        return this.kind.hashCode();
    }

    public String toString() {
        FileOperationFailure fileOperationFailure = this.kind;
        return "ShowMessage(kind=" + fileOperationFailure + ")";
    }
}
