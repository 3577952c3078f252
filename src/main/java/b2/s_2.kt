// Hand-on for R8's name of androidx.compose.ui.graphics.Color's static helpers (Color is a value class over a
// packed long): each member calls the real library (only the members callers here use).
package b2

import androidx.compose.ui.graphics.Color

object s_2 {
    /** Color.equals-impl0(a, b). */
    @JvmStatic
    fun c(a: Long, b: Long): Boolean = Color(a.toULong()) == Color(b.toULong())

    /** Color.toString-impl(color). */
    @JvmStatic
    fun i(color: Long): String = Color(color.toULong()).toString()

    /** Color.Black. */
    @JvmStatic
    val b_3: Color get() = Color.Black
}
