/*
 * Element that creates and updates a ContentNode carrying a PointerHandler: g() builds a fresh
 * node, while h() swaps the current handler into an existing node and passes that node to
 * s2.k_2.o. Equality compares the handler by reference and hashCode is the handler's hash, so
 * elements sharing one handler instance match.
 */
package app.ui;

public final class ContentElement extends s2.w0 {
    public final PointerHandler content;

    public ContentElement(PointerHandler content) {

        this.content = content;
    }

    @Override
    public final u1.p g() {
        PointerHandler content = this.content;
        ContentNode node = new ContentNode();
        node.content = content;
        return node;
    }

    @Override
    public final int hashCode() {
        return this.content.hashCode();
    }

    @Override
    public final void h(u1.p handlerNode) {
        ContentNode node = (ContentNode) handlerNode;

        PointerHandler newHandler = this.content;
        node.content = newHandler;
        s2.k_2.o(node);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ContentElement) {
                PointerHandler otherHandler;
                otherHandler = ((ContentElement) other).content;
                // Reference comparison, not equals(): distinct handler objects that are equal by
                // value still make the elements unequal.
                if (this.content != otherHandler) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
