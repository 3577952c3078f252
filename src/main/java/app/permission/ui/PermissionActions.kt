// PermissionViewModel's exit action (its suspend call on SessionExpiry), written from PermissionsRoute's use of
// onExitClicked.
package app.permission.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

object PermissionActions {
    @JvmStatic
    fun exit(viewModel: PermissionViewModel) {
        viewModel.viewModelScope.launch {
            // expireSession's own body (its compiled form takes a ContinuationImpl, which Kotlin can't name).
            @Suppress("UNCHECKED_CAST")
            (viewModel.permissionHandler.store as androidx.datastore.core.DataStore<Any?>)
                .updateData(recording.RecordingCoroutine(0L, null, 1) as suspend (Any?) -> Any?)
        }
    }
}
