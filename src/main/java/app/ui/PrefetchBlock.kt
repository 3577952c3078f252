/*
 * Describes a modifier element whose node is an OrientationNodeElement with its axis fixed to
 * vertical, carrying an AnchorDragState and a measure lambda. create and update write the same
 * three fields, so new and reused nodes end up configured alike. Equality compares the drag state
 * by equals and the lambda by reference.
 */
package app.ui

import app.gestures.Orientation
import app.modifier.ModifierNode
import app.node.NodeElement

internal class PrefetchBlock<T>(
    val alignment: AnchorDragState,
    val measure: (Any?, Any?) -> Any?
) : NodeElement() {

    override fun create(): ModifierNode = OrientationNodeElement().apply {
        alignment = this@PrefetchBlock.alignment
        measure = this@PrefetchBlock.measure
        axis = Orientation.Vertical
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PrefetchBlock<*>) {
            return false
        }
        // A lambda rebuilt on each call counts as unequal even when it behaves the same. The hash
        // stays consistent with this because reference-equal lambdas hash alike.
        return alignment == other.alignment && measure === other.measure
    }

    override fun hashCode(): Int = (
        (alignment.hashCode() * 31 + measure.hashCode()) * 31 + Orientation.Vertical.hashCode()
    )

    override fun update(node: ModifierNode) {
        (node as OrientationNodeElement).apply {
            alignment = this@PrefetchBlock.alignment
            measure = this@PrefetchBlock.measure
            axis = Orientation.Vertical
        }
    }
}
