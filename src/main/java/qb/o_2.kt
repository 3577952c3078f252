// Hand-on for R8's merged static class qb.o_2: the field the chat row caches its icon in (a material-icons cache).
package qb

import androidx.compose.ui.graphics.vector.ImageVector

object o_2 {
    /** The outlined chat icon, built once (ChatScreens.kt ChatRow). */
    @JvmField
    var b: ImageVector? = null
}
