/*
 * Element that builds a ChipNode carrying its item in g and, in h, copies the item onto an
 * existing node and then passes that node to s2.k_2.o.
 */
package app.ui;

import app.filesync.store.ConfigInitializer;

/**
 * Modifier element that creates and updates a {@link ChipNode} for one item.
 */
public final class ChipNodeElement extends s2.w0 {
    public final ConfigInitializer item;

    public ChipNodeElement(ConfigInitializer configInitializer) {
        this.item = configInitializer;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Items are compared by reference, not equals(), so elements with equal but distinct
            // items count as different; hashCode uses item.hashCode(), which identical items
            // always share.
            if (!(obj instanceof ChipNodeElement) || this.item != ((ChipNodeElement) obj).item) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final u1.p g() {
        ChipNode chipNode = new ChipNode();
        chipNode.item = this.item;
        return chipNode;
    }

    @Override
    public final void h(u1.p modifierNode) {
        ChipNode chipNode = (ChipNode) modifierNode;
        chipNode.item = this.item;
        s2.k_2.o(chipNode);
    }

    @Override
    public final int hashCode() {
        return this.item.hashCode();
    }
}
