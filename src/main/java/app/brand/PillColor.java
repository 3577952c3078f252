/*
 * Pairs two colors for one status pill and gives them value equality, a hash and a readable
 * string.
 */
package app.brand;

import b2.s_2;

/** A single status pill's paired color: a [container] for the pill
 *  background and an [onContainer] for the label text. */
public final class PillColor {
    public final long container;
    public final long onContainer;

    public PillColor(long container, long onContainer) {
        this.container = container;
        this.onContainer = onContainer;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PillColor)) {
            return false;
        }
        PillColor other = (PillColor) o;
        // Both colors must match under s_2.c; container is compared first, and a mismatch there
        // returns false without checking onContainer.
        if (!s_2.c(container, other.container)) {
            return false;
        }
        if (!s_2.c(onContainer, other.onContainer)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is Long.hashCode(container)*31 + Long.hashCode(onContainer), so swapping the two
        // colors gives a different formula input.
        int result = Long.hashCode(container) * 31;
        return Long.hashCode(onContainer) + result;
    }

    @Override
    public final String toString() {
        return "PillColor(container=" + s_2.i(container) + ", onContainer=" + s_2.i(onContainer) + ")";
    }
}
