/*
 * Five packed long colors for a context menu: the background, the normal text and icon colors, and
 * the text and icon colors for a disabled item. Equality, hashing and toString all cover the same
 * five fields, so two instances built from equal colors compare equal and produce the same hash.
 */
package app.ui.contextmenu;

import app.graphics.Color;
import app.util.HashUtil;

public final class ContextMenuColors {
    public final long backgroundColor;
    public final long textColor;
    public final long iconColor;
    public final long disabledTextColor;
    public final long disabledIconColor;

    public ContextMenuColors(long backgroundColor, long textColor, long iconColor, long disabledTextColor, long disabledIconColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.disabledTextColor = disabledTextColor;
        this.disabledIconColor = disabledIconColor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ContextMenuColors)) {
            return false;
        }
        ContextMenuColors other = (ContextMenuColors) obj;
        // Each field is compared through Color.equalsValue, and the && chain stops at the first
        // mismatch.
        if (!Color.equalsValue(this.backgroundColor, other.backgroundColor)) {
            return false;
        }
        return Color.equalsValue(this.textColor, other.textColor) && Color.equalsValue(this.iconColor, other.iconColor) && Color.equalsValue(this.disabledTextColor, other.disabledTextColor) && Color.equalsValue(this.disabledIconColor, other.disabledIconColor);
    }

    public final int hashCode() {
        int hashMarker = Color.hashMarker;
        // The hash starts from the background hash times 31. It folds in the text, icon and
        // disabled text colors through combineHash with factor 31, then adds the disabled icon
        // hash.
        return Long.hashCode(this.disabledIconColor) + HashUtil.combineHash(this.disabledTextColor, HashUtil.combineHash(this.iconColor, HashUtil.combineHash(this.textColor, Long.hashCode(this.backgroundColor) * 31, 31), 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ContextMenuColors(backgroundColor=");
        // Each appendColor call gets one color and the label of the field after it, building
        // "backgroundColor=…, textColor=…" in order. The last color goes through Color.describe,
        // and the closing parenthesis is added by hand.
        HashUtil.appendColor(this.backgroundColor, ", textColor=", sb);
        HashUtil.appendColor(this.textColor, ", iconColor=", sb);
        HashUtil.appendColor(this.iconColor, ", disabledTextColor=", sb);
        HashUtil.appendColor(this.disabledTextColor, ", disabledIconColor=", sb);
        sb.append((Object) Color.describe(this.disabledIconColor));
        sb.append(')');
        return sb.toString();
    }
}
