// Hand-on for R8's name of androidx.compose.ui.text.font.FontWeight.Companion: each member reads the real library.
package h3

import androidx.compose.ui.text.font.FontWeight

object k_2 {
    /** FontWeight.Normal. */
    @JvmField val o: FontWeight = FontWeight.Normal

    /** FontWeight.Medium. */
    @JvmField val p: FontWeight = FontWeight.Medium
}
