// Hand-on for R8's name of androidx.compose.ui.Modifier.Companion: each member reads the real library.
package u1

import androidx.compose.ui.Modifier

object n_2 {
    /** The empty Modifier (Modifier.Companion). */
    @JvmField
    val a: Modifier = Modifier
}
