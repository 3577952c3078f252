/*
 * Describes a text layout modifier by a style holder and an x and y offset, creating a
 * TextLayoutNode for it and pushing changes into an existing node. Elements equal in all three
 * fields leave the node untouched, while any difference resolves the style again and asks for new
 * measurement.
 */
package app.recorder.tasks

import app.ui.modifier.ModifierNode
import app.ui.node.NodeElement
import app.ui.node.NodeUtils
import app.recorder.lambdas.TextStyleHolder
import app.ui.text.TextStyles

internal class PlacementElement(
    val layoutRef: TextStyleHolder,
    val offsetX: Int,
    val offsetY: Int,
) : NodeElement() {

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is PlacementElement) {
                if (layoutRef == other.layoutRef && offsetX == other.offsetX && offsetY == other.offsetY) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun create(): ModifierNode {
        return TextLayoutNode().also {
            it.style = layoutRef
            it.offsetX = offsetX
            it.offsetY = offsetY
            it.cachedWidth = -1
            it.cachedHeight = -1
        }
    }

    override fun update(p: ModifierNode) {
        val n = p as TextLayoutNode
        if (n.style != layoutRef || n.offsetX != offsetX || n.offsetY != offsetY) {
            n.style = layoutRef
            n.offsetX = offsetX
            n.offsetY = offsetY
            // Defaults are resolved using the layout direction of the node's layout node, and the
            // node is then marked invalid.
            n.resolvedStyle = TextStyles.resolveDefaults(layoutRef, NodeUtils.requireLayoutNode(n).layoutDirection)
            n.invalid = true
            NodeUtils.invalidateMeasurement(n)
        }
    }

    override fun hashCode(): Int {
        // Combines the same three fields equals compares, with multiplier 31: a style hash h with
        // offsets 2 and 3 gives (h*31+2)*31+3.
        return (layoutRef.hashCode() * 31 + offsetX) * 31 + offsetY
    }
}
