/*
 * Shows message in the host and suspends until the snackbar is dismissed.
 */
package app.chat2

import androidx.compose.material3.SnackbarHostState

suspend fun showSnackbarMessage(hostState: SnackbarHostState, message: String) {
    hostState.showSnackbar(
        message
    )
}
