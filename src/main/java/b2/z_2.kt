// Hand-on for R8's merged facade of androidx.compose.ui.graphics top-level functions (ColorKt, RectangleShapeKt,
// RectHelper_androidKt): each member calls the real library.
package b2

import android.graphics.RectF
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toComposeRect

object z_2 {
    /** RectangleShapeKt.RectangleShape. */
    @JvmField
    val b: Shape = RectangleShape

    /** ColorKt.toArgb(color), the color given as its packed value. */
    @JvmStatic
    fun z(color: Long): Int = Color(color.toULong()).toArgb()

    /** RectHelper_androidKt.toComposeRect(rect). */
    @JvmStatic
    fun B(rect: RectF): Rect = rect.toComposeRect()

    /** ColorKt.Color(argb): the packed value of the color with the given ARGB bits. */
    @JvmStatic
    fun d(argb: Long): Long = Color(argb).value.toLong()
}
