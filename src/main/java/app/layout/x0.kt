// Hand-on for R8's name of androidx.compose.ui.graphics.vector.PathBuilder: each member hands on to it.
package app.layout

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/** `x0(3)` is the default constructor as R8 wrote it. */
class x0(@Suppress("UNUSED_PARAMETER") mask: Int) {
    private val builder = PathBuilder()

    /** getNodes(): the list the builder appends to. */
    @Suppress("UNCHECKED_CAST")
    val a: MutableList<PathNode> get() = builder.nodes as MutableList<PathNode>

    fun s(x: Float, y: Float) { builder.moveTo(x, y) }
    fun q(x: Float, y: Float) { builder.lineTo(x, y) }
    fun r(dx: Float, dy: Float) { builder.lineToRelative(dx, dy) }
    fun o(x: Float) { builder.horizontalLineTo(x) }
    fun p(dx: Float) { builder.horizontalLineToRelative(dx) }
    fun w(y: Float) { builder.verticalLineTo(y) }
    fun x(dy: Float) { builder.verticalLineToRelative(dy) }
    fun k(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { builder.curveTo(x1, y1, x2, y2, x3, y3) }
    fun l(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun t(x1: Float, y1: Float, x2: Float, y2: Float) { builder.reflectiveCurveTo(x1, y1, x2, y2) }
    fun u(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
    fun j() { builder.close() }
}
