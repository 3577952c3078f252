/*
 * Value type carrying fixed ripple alphas (dragged 0.16, focused 0.1, hovered 0.08, pressed 0.1);
 * every instance equals every other and shares one hash built from those constants.
 */
package app.ripple;

import util.HashUtil;

public final class RippleAlpha {

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any other RippleAlpha counts as equal because the type carries no fields.
        if (!(other instanceof RippleAlpha)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(0.1f) + HashUtil.combineHash(0.08f, HashUtil.combineHash(0.1f, Float.hashCode(0.16f) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "RippleAlpha(draggedAlpha=0.16, focusedAlpha=0.1, hoveredAlpha=0.08, pressedAlpha=0.1)";
    }
}
