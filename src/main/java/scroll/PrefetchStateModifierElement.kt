/*
 * Compose modifier element that creates a PrefetchStateNode and hands it the prefetchState it
 * holds, both on creation and on update. Equality and hashCode depend only on prefetchState, so an
 * element built with an equal state counts as unchanged and the update call is skipped.
 */
package scroll

import androidx.compose.ui.node.ModifierNodeElement

private class PrefetchStateModifierElement(val prefetchState: PrefetchState) : ModifierNodeElement<PrefetchStateNode>() {

    override fun create(): PrefetchStateNode = PrefetchStateNode().also { node ->
        node.prefetchState = prefetchState
    }

    override fun hashCode(): Int = prefetchState.hashCode()

    override fun equals(other: Any?): Boolean = if (this === other) {
        true
    } else if (other is PrefetchStateModifierElement) {
        if (prefetchState != other.prefetchState) false else true
    } else {
        false
    }

    override fun update(node: PrefetchStateNode) {
        node.prefetchState = prefetchState
    }

    override fun toString(): String = "TraversablePrefetchStateModifierElement(prefetchState=$prefetchState)"

}
