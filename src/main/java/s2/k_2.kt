// Hand-on for R8's merged facade of androidx.compose.ui.node top-level functions (SemanticsModifierNodeKt,
// TraversableNodeKt, CompositionLocalConsumerModifierNodeKt, DrawModifierNodeKt): each member calls the real library.
package s2

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.node.traverseDescendants

/**
 * Gathers the node functions as static methods that take the node as their first argument, so
 * callers reach the Kotlin extension functions with a plain static call. The suppression covers
 * A's unchecked cast of its untyped block to the traversal callback type. Because of erasure, that
 * cast is not checked on entry; a block of another shape fails only when traverseDescendants calls
 * it. h returns Any? because the local's type is erased by the star projection, so callers cast
 * the result themselves.
 */
@Suppress("UNCHECKED_CAST")
object k_2 {
    /** SemanticsModifierNodeKt.invalidateSemantics(node). */
    @JvmStatic
    fun o(node: SemanticsModifierNode) = node.invalidateSemantics()

    /** TraversableNodeKt.traverseDescendants(node, key, block). */
    @JvmStatic
    fun A(node: DelegatableNode, key: Any?, block: Function1<*, *>) =
        node.traverseDescendants(key, block as (TraversableNode) -> TraversableNode.Companion.TraverseDescendantsAction)

    /** CompositionLocalConsumerModifierNodeKt.currentValueOf(node, local). */
    @JvmStatic
    fun h(node: CompositionLocalConsumerModifierNode, local: CompositionLocal<*>): Any? = node.currentValueOf(local)

    /** DrawModifierNodeKt.invalidateDraw(node). */
    @JvmStatic
    fun m(node: DrawModifierNode) = node.invalidateDraw()
}
