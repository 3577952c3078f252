/*
 * Places a menu horizontally by lining up the point anchorAlignment picks within windowBounds with
 * the point menuAlignment picks within the menu. It starts from windowBounds.a and adds a fixed
 * offset, which is negated for layouts that are not left to right. Equality and hashing both use
 * all three fields, so two positioners with equal fields hash alike.
 */
package app.ui;

import text.StringBuilders;
import util.HashUtil;

public final class HorizontalMenuPositioner implements TimedMeasurer {
    public final u1.g_2 anchorAlignment;
    public final u1.g_2 menuAlignment;
    public final int offset;

    public HorizontalMenuPositioner(u1.g_2 menuAlignment, u1.g_2 anchorAlignment, int offset) {
        this.menuAlignment = menuAlignment;
        this.anchorAlignment = anchorAlignment;
        this.offset = offset;
    }

    @Override
    public final int measure(p3.k_2 windowBounds, long size, int menuWidth, p3.m_2 layoutDirection) {
        int width = windowBounds.d();
        // The anchor term is measured across windowBounds.d() and the menu term across menuWidth.
        // Subtracting the menu term puts the chosen menu point on the chosen anchor point.
        int align = this.anchorAlignment.a(0, width, layoutDirection) + (-this.menuAlignment.a(0, menuWidth, layoutDirection));
        p3.m_2 ltr = p3.m_2.Ltr;
        int offset = this.offset;
        int directedOffset;
        // The offset is mirrored so that a positive offset moves the menu away from the leading
        // edge in either direction.
        if (layoutDirection != ltr) {
            directedOffset = -offset;
        } else {
            directedOffset = offset;
        }
        // Example: windowBounds.a = 100, anchor term 40, menu term 20 and offset 8 give 128 left
        // to right and 112 otherwise.
        return windowBounds.a + align + directedOffset;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof HorizontalMenuPositioner) {
            HorizontalMenuPositioner horizontalMenuPositioner = (HorizontalMenuPositioner) other;
            if (this.menuAlignment.equals(horizontalMenuPositioner.menuAlignment) && this.anchorAlignment.equals(horizontalMenuPositioner.anchorAlignment) && this.offset == horizontalMenuPositioner.offset) {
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
        StringBuilder sb = new StringBuilder("Horizontal(menuAlignment=");
        sb.append(this.menuAlignment);
        sb.append(", anchorAlignment=");
        sb.append(this.anchorAlignment);
        sb.append(", offset=");
        return StringBuilders.appendInt(sb, this.offset, ')');
    }
}
