// Hand-on for R8's name of androidx.compose.runtime.Composer.Companion: each member reads the real library.
package d1

import androidx.compose.runtime.Composer

object l_2 {
    /** Composer.Empty, the marker of a slot that remembers nothing yet. */
    @JvmField
    val a: Any = Composer.Empty
}
