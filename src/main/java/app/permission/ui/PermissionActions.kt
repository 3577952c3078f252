// Written from its caller (Permissions.kt: PermissionsRoute wires `viewModel::onExitClicked`): the permissions
// screen's exit on PermissionViewModel (which declares no member for it).
package app.permission.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import session.SessionBuilder
import session.SessionData

/** Leaving the screen records that it was seen (the session's permissionsScreenSeen), so it is not asked again. */
fun PermissionViewModel.onExitClicked() {
    viewModelScope.launch {
        @Suppress("UNCHECKED_CAST")
        (permissionHandler.store as androidx.datastore.core.DataStore<Any?>).updateData { current ->
            val builder = (current as SessionData).toBuilder() as SessionBuilder
            builder.setPermissionsScreenSeen()
            builder.build()
        }
    }
}
