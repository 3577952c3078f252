/*
 * Holds two shared ComposableLambda defaults and coerceOffset, which picks a start offset for a
 * span of a given size inside a container, relative to a position and the layout direction.
 */
package app.ui.contextmenu;

import app.composable.ComposableLambda;

public abstract class ContextMenuDefaults {
    public static final ComposableLambda defaultColorsLambda = new ComposableLambda(-1571120048, new ContextMenuSlotAdapter(), false);
    public static final ComposableLambda defaultPaddingLambda;

    static {
        ComposableLambda _func_defaultPadding = new ComposableLambda(-1455401925, new app.recording3.RecorderScreenLambda(10), false);
        defaultPaddingLambda = _func_defaultPadding;
    }

    /**
     * Left to right, container 300 and size 40: position 100 returns 60, so the span ends at the
     * position. Position 30 returns 30, so the span starts there. A size at least the container
     * returns containerSize - size. Right to left: position 100 returns 100, position 280 returns
     * 240, and an oversized span returns 0.
     */
    public static final int coerceOffset(int position, int size, int containerSize, boolean rtl) {
        if (size >= containerSize) {
            if (rtl) {
                return 0;
            }
            return containerSize - size;
        }
        if (!rtl ? size <= position : containerSize - size > position) {
            if (!rtl) {
                return position - size;
            }
        } else {
            if (rtl ? size > position : containerSize - size <= position) {
                if (!rtl) {
                    return 0;
                }
                return containerSize - size;
            }
            if (rtl) {
                return position - size;
            }
        }
        return position;
    }
}
