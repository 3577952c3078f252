// Hand-on: R8's names of Compose vector-graphics types in package g2, as aliases of the real library types.
package g2

typealias f_2 = androidx.compose.ui.graphics.vector.ImageVector
typealias n_2 = androidx.compose.ui.graphics.vector.PathNode.MoveTo
typealias m_2 = androidx.compose.ui.graphics.vector.PathNode.LineTo
typealias l_2 = androidx.compose.ui.graphics.vector.PathNode.HorizontalTo
typealias u_2 = androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo
typealias v_2 = androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo
typealias t_2 = androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo
typealias z_2 = androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo
