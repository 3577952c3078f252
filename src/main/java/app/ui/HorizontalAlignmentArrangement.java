/*
 * Picks the horizontal start of a menu inside a window for a layout direction. A menu at least as
 * wide as the window is centred on it and overhangs both edges equally. Otherwise the stored
 * alignment proposes a position, which is passed to qb.m_2.d with the bounds 0 and windowWidth -
 * menuWidth.
 */
package app.ui;

public final class HorizontalAlignmentArrangement implements TimedMeasurer {
    public final u1.e_2 alignment;

    public HorizontalAlignmentArrangement(u1.e_2 alignment) {
        this.alignment = alignment;
    }

    @Override
    public final int measure(p3.k_2 windowBounds, long size, int menuWidth, p3.m_2 layoutDirection) {
        p3.m_2 ltr = p3.m_2.Ltr;
        // Window width comes from the upper 32 bits of size.
        int windowWidth = (int) (size >> 32);
        if (menuWidth >= windowWidth) {
            // Centered; the zero bias is mirrored for right-to-left layouts.
            float bias = 0.0f;
            if (layoutDirection != ltr) {
                bias = -bias;
            }
            // For windowWidth 400 and menuWidth 500 this gives round(-50 * 1) = -50.
            return Math.round(((windowWidth - menuWidth) / 2.0f) * (bias + 1));
        }
        return qb.m_2.d(this.alignment.a(menuWidth, windowWidth, layoutDirection), 0, windowWidth - menuWidth);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof HorizontalAlignmentArrangement) {
            HorizontalAlignmentArrangement horizontalAlignmentArrangement = (HorizontalAlignmentArrangement) other;
            if (this.alignment.equals(horizontalAlignmentArrangement.alignment)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Margin is fixed at 0, as toString shows, so only the alignment's a field varies the
        // hash.
        return Integer.hashCode(0) + Float.hashCode(this.alignment.a) * 31;
    }

    @Override
    public final String toString() {
        return "Horizontal(alignment=" + this.alignment + ", margin=0)";
    }
}
