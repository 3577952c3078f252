package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore

/**
 * Written from its use (ViewHelpers.createViewModelProvider: a no-arg view model kept in a ViewModelStore): holds
 * one ViewModelStore per content key, cleared with it.
 */
class MainViewModel : ViewModel() {
    val stores: LinkedHashMap<Any?, ViewModelStore> = LinkedHashMap()

    override fun onCleared() {
        stores.values.forEach { it.clear() }
        stores.clear()
    }
}
