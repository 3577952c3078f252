/*
 * Effect carrying text to copy, compared and hashed by that text alone.
 */
package app.document2;

import q5.d_2;

public final class CopyToClipboard implements DetailEffect {
    public final String text;

    /**
     * text must not be null, since equals and hashCode call methods on it.
     */
    public CopyToClipboard(String text) {
        this.text = text;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CopyToClipboard) {
                CopyToClipboard that = (CopyToClipboard) obj;
                // Two separately created effects with the same text are equal.
                if (this.text.equals(that.text)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.text.hashCode();
    }

    public final String toString() {
        return d_2.o("CopyToClipboard(text=", this.text, ")");
    }
}
