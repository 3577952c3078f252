/*
 * Holds one string of italic text as a render node, compared and hashed by that text alone.
 */
package app.chat.state;

public final class ItalicSpan implements RenderNode {
    public final String text;

    public ItalicSpan(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object other) {
        // The same object returns true at once; otherwise only another ItalicSpan with equal text
        // matches.
        if (this != other) {
            if (other instanceof ItalicSpan) {
                ItalicSpan italic = (ItalicSpan) other;
                if (this.text.equals(italic.text)) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null text makes both equals and hashCode throw NullPointerException.
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return q5.d_2.o("Italic(text=", this.text, ")");
    }
}
