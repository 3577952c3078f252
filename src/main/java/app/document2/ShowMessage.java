/*
 * Effect that carries one MessageKind; instances with the same kind are equal and hash alike.
 */
package app.document2;

public final class ShowMessage implements DetailEffect {
    public final MessageKind kind;

    public ShowMessage(MessageKind messageKind) {
        // Rejects a null kind with NullPointerException at construction.
        messageKind.getClass();
        this.kind = messageKind;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowMessage)) {
            return false;
        }
        // Enum constants are singletons, so comparing by identity is enough.
        if (this.kind != ((ShowMessage) obj).kind) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.kind.hashCode();
    }

    public final String toString() {
        return "ShowMessage(kind=" + this.kind + ")";
    }
}
