/*
 * Provides one shared ViewModelProvider.Factory that passes the requested class's Java Class to
 * o5.b_2.s and returns its result, ignoring the creation extras.
 */
package ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
        o5.b_2.s(modelClass.java)
}
