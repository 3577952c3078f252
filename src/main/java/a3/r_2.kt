// Hand-on for R8's name of androidx.compose.ui.semantics.SemanticsModifierKt: each member calls the real library.
package a3

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

@Suppress("UNCHECKED_CAST")
object r_2 {
    /** SemanticsModifierKt.semantics(modifier, mergeDescendants, properties). */
    @JvmStatic
    fun a(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier =
        modifier.semantics(mergeDescendants, properties as SemanticsPropertyReceiver.() -> Unit)
}
