/*
 * Places a menu vertically by lining up the point anchorAlignment picks across windowBounds.b()
 * with the point menuAlignment picks across the menu height. It starts from windowBounds.b_3 and
 * adds offset. Unlike the horizontal positioner, it takes no layout direction, so offset is never
 * mirrored. Equality and hashing use all three fields.
 */
package app.ui;

import text.StringBuilders;
import util.HashUtil;

public final class VerticalMenuPositioner implements Measurer {
    public final u1.h_2 anchorAlignment;
    public final u1.h_2 menuAlignment;
    public final int offset;

    public VerticalMenuPositioner(u1.h_2 menuAlignment, u1.h_2 anchorAlignment, int offset) {
        this.menuAlignment = menuAlignment;
        this.anchorAlignment = anchorAlignment;
        this.offset = offset;
    }

    @Override
    public final int measure(p3.k_2 windowBounds, long size, int menuHeight) {
        // Example: b_3 = 200, anchor term 50, menu term 30 and offset 10 give 200 + 50 - 30 + 10 =
        // 230.
        return windowBounds.b_3 + this.anchorAlignment.a(0, windowBounds.b()) + (-this.menuAlignment.a(0, menuHeight)) + this.offset;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof VerticalMenuPositioner) {
            VerticalMenuPositioner verticalMenuPositioner = (VerticalMenuPositioner) other;
            if (this.menuAlignment.equals(verticalMenuPositioner.menuAlignment) && this.anchorAlignment.equals(verticalMenuPositioner.anchorAlignment) && this.offset == verticalMenuPositioner.offset) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The menu alignment's hash times 31 is combined with the anchor's a field by
        // HashUtil.combineHash, and then the offset's hash is added.
        return Integer.hashCode(this.offset) + HashUtil.combineHash(this.anchorAlignment.a, Float.hashCode(this.menuAlignment.a) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Vertical(menuAlignment=");
        sb.append(this.menuAlignment);
        sb.append(", anchorAlignment=");
        sb.append(this.anchorAlignment);
        sb.append(", offset=");
        return StringBuilders.appendInt(sb, this.offset, ')');
    }
}
