// Hand-on for R8's name of androidx.compose.ui.semantics.SemanticsPropertiesKt: each member calls the real library.
package a3

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription

object a0_2 {
    /** SemanticsPropertiesKt.setContentDescription(receiver, value). */
    @JvmStatic
    fun b(receiver: SemanticsPropertyReceiver, value: String) {
        receiver.contentDescription = value
    }

    /** The other String setter (read as SemanticsPropertiesKt.setStateDescription, declared after contentDescription). */
    @JvmStatic
    fun c(receiver: SemanticsPropertyReceiver, value: String) {
        receiver.stateDescription = value
    }

    /** SemanticsPropertiesKt.setRole(receiver, role): Role's values 0 Button, 1 Checkbox, 2 Switch, 3 RadioButton, 4 Tab, 5 Image, 6 DropdownList. */
    @JvmStatic
    fun d(receiver: SemanticsPropertyReceiver, value: Int) {
        receiver.role = when (value) {
            0 -> Role.Button
            1 -> Role.Checkbox
            2 -> Role.Switch
            3 -> Role.RadioButton
            4 -> Role.Tab
            5 -> Role.Image
            else -> Role.DropdownList
        }
    }

    /** SemanticsPropertiesKt's array of its delegated properties (R8 kept its reads; callers do not use the values). */
    @JvmField
    val a: Array<kotlin.reflect.KProperty<*>?> = arrayOfNulls(64)
}
