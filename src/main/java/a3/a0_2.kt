// Hand-on for R8's name of androidx.compose.ui.semantics.SemanticsPropertiesKt: each member calls the real library.
package a3

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object a0_2 {
    /** SemanticsPropertiesKt.setContentDescription(receiver, value). */
    @JvmStatic
    fun b(receiver: SemanticsPropertyReceiver, value: String) {
        receiver.contentDescription = value
    }

    /** SemanticsPropertiesKt's array of its delegated properties (R8 kept its reads; callers do not use the values). */
    @JvmField
    val a: Array<kotlin.reflect.KProperty<*>?> = arrayOfNulls(64)
}
