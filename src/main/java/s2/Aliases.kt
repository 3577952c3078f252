// Hand-on: R8's names of Compose UI node types in package s2, as aliases of the real library types.
package s2

typealias a2_2 = androidx.compose.ui.node.TraversableNode
typealias z1_2 = androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
typealias v1_2 = androidx.compose.ui.node.SemanticsModifierNode
typealias w0<N> = androidx.compose.ui.node.ModifierNodeElement<N>
