/*
 * Holds one string of bold text as a render node, compared and hashed by that text alone.
 */
package app.chat.state;

public final class BoldSpan implements RenderNode {
    public final String text;

    public BoldSpan(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity returns true at once; otherwise only another BoldSpan with equal text matches.
        if (this != other) {
            if (other instanceof BoldSpan) {
                BoldSpan bold = (BoldSpan) other;
                if (this.text.equals(bold.text)) {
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
        return q5.d_2.o("Bold(text=", this.text, ")");
    }
}
