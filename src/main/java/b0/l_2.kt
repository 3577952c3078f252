// Hand-on for R8's name of androidx.compose.foundation.layout.Arrangement: each member reads or calls the real library.
package b0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

object l_2 {
    /** Arrangement.Start. */
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    /** Arrangement.End. */
    @JvmField val b: Arrangement.Horizontal = Arrangement.End
    /** Arrangement.Top. */
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    /** Arrangement.Center. */
    @JvmField val e: Arrangement.HorizontalOrVertical = Arrangement.Center
    /** Arrangement.SpaceBetween. */
    @JvmField val f: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween

    /** Arrangement.spacedBy(space). */
    @JvmStatic
    fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
