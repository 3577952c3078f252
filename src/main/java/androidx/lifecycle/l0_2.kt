/*
 * Factory that ignores the requested class and extras and returns a new p0_2, unchecked-cast to T.
 */
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class l0_2 : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return p0_2() as T
    }
}
