// Hand-on for R8's statics of androidx.compose.ui.graphics.drawscope.DrawScope (the $default helpers of its
// draw calls): each hands on to the real DrawScope member.
package d2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

object d_2 {
    /**
     * DrawScope.drawRect$default with mask 118: the color (packed Color bits) and alpha given, every other
     * parameter (topLeft, size, style, colorFilter, blendMode) at its default.
     */
    @JvmStatic
    fun w0(scope: DrawScope, color: Long, topLeft: Long, size: Long, alpha: Float, mask: Int) {
        scope.drawRect(color = Color(color.toULong()), alpha = alpha)
    }
}
