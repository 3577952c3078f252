/*
 * Compose modifier element that creates a TraversableNode and copies its three values into it on
 * creation and on every update. equals and hashCode combine all three values, so a change to any
 * one of them makes Compose call update on the existing node.
 */
package scroll

import androidx.compose.ui.node.ModifierNodeElement
import layout.text.f_2
import app.coroutines.f2_2

private class TraversableModifierElement(
    val prefetchState: f_2,
    val key: BoundsState,
    val placement: f2_2
) : ModifierNodeElement<TraversableNode>() {

    override fun create(): TraversableNode = TraversableNode().also { node ->
        node.prefetchState = prefetchState
        node.key = key
        node.placement = placement
    }

    override fun hashCode(): Int {
        val result = prefetchState.hashCode() * 31
        // Each step multiplies by 31 before adding the next value's hash, so the hash depends on
        // the order of the fields.
        val newResult = q5.d_2.h(false, (key.hashCode() + result) * 31, 31)
        return placement.hashCode() + newResult
    }

    override fun equals(other: Any?): Boolean = if (this === other) {
        true
    } else if (other is TraversableModifierElement) {
        if (prefetchState != other.prefetchState) {
            false
        } else if (key != other.key) {
            false
        } else {
            // placement is compared by identity, while the other two values use equals; a new but
            // equal placement object still makes the elements unequal and triggers update.
            placement === other.placement
        }
    } else {
        false
    }

    override fun update(node: TraversableNode) {
        node.prefetchState = prefetchState
        node.key = key
        node.placement = placement
    }

}
