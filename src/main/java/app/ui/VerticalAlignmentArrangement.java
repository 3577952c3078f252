/*
 * Chooses the vertical start of a menu within a window. If the menu is at least as tall as the
 * window minus twice the margin, it is centred, which can give a negative position. Otherwise the
 * alignment's proposal is passed to qb.m_2.d with the bounds margin and windowHeight - margin -
 * menuHeight. Equality and hashing use both the alignment and the margin.
 */
package app.ui;

import text.StringBuilders;

public final class VerticalAlignmentArrangement implements Measurer {
    public final u1.h_2 alignment;
    public final int margin;

    public VerticalAlignmentArrangement(u1.h_2 alignment, int margin) {
        this.alignment = alignment;
        this.margin = margin;
    }

    @Override
    public final int measure(p3.k_2 windowBounds, long size, int menuHeight) {
        // Window height is the lower 32 bits of size.
        int windowHeight = (int) (size & 4294967295L);
        int margin = this.margin;
        // Example: windowHeight 800, margin 16 and menuHeight 780 meet 780 >= 768 and give
        // round(20 / 2) = 10; menuHeight 900 gives -50.
        if (menuHeight >= windowHeight - (margin * 2)) {
            // The factor 0.0f + 1 is 1, so the result is always the plain midpoint offset.
            return Math.round(((windowHeight - menuHeight) / 2.0f) * (0.0f + 1));
        }
        return qb.m_2.d(this.alignment.a(menuHeight, windowHeight), margin, (windowHeight - margin) - menuHeight);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof VerticalAlignmentArrangement) {
            VerticalAlignmentArrangement verticalAlignmentArrangement = (VerticalAlignmentArrangement) other;
            if (this.alignment.equals(verticalAlignmentArrangement.alignment) && this.margin == verticalAlignmentArrangement.margin) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Kept consistent with equals: the margin and the alignment's a field both feed the hash.
        return Integer.hashCode(this.margin) + Float.hashCode(this.alignment.a) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Vertical(alignment=");
        sb.append(this.alignment);
        sb.append(", margin=");
        return StringBuilders.appendInt(sb, this.margin, ')');
    }
}
