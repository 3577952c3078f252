// Hand-on for R8's name of androidx.compose.ui.graphics.vector.ImageVector.Builder: each member hands on to it.
package g2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/** ImageVector.Builder(name, width, height, viewportWidth, viewportHeight, autoMirror): tint and blend mode default. */
class e_2(
    name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float,
    @Suppress("UNUSED_PARAMETER") tint: Long, @Suppress("UNUSED_PARAMETER") blendMode: Int, autoMirror: Boolean,
    @Suppress("UNUSED_PARAMETER") mask: Int,
) {
    private val builder = ImageVector.Builder(
        name, width.dp, height.dp, viewportWidth, viewportHeight, Color.Unspecified, autoMirror = autoMirror,
    )

    /** build(). */
    fun b(): ImageVector = builder.build()

    companion object {
        /** addPath(pathData = nodes, fill = fill) with the other path attributes at their defaults. */
        @JvmStatic
        fun a(builder: e_2, nodes: List<PathNode>, fill: Brush): e_2 {
            builder.builder.addPath(nodes, fill = fill)
            return builder
        }
    }
}
