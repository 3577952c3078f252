// Hand-on for R8's merged facade of Compose runtime top-level functions (SnapshotStateKt and others): each member
// calls the real library.
package d1

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object r_2 {
    /** SnapshotStateKt.mutableStateOf(value) with the structural-equality policy. */
    @JvmStatic
    fun <T> t(value: T): MutableState<T> = mutableStateOf(value)
}
