/*
 * Composables for the app's update dialog. UpdateDialogHost gets its view model through Hilt,
 * collects its state flow and asks it to refresh on every resume. It renders nothing while the
 * state is not visible, and reports onDialogShown when the offer or the mandatory flag changes.
 * UpdateDialog turns the mandatory flag into behaviour: outside dismissal is ignored and the
 * secondary button finishes the activity instead of deferring. UpdateStateContent shows text, a
 * progress bar or an error message for each stage of the update task.
 */
@file:JvmName("UpdateScreenKt")

package updateui

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import ru.valvitro.recorder.R
import updateui.UpdateStatusHolder as UpdateViewModel
import app.update.ChannelTask
import app.update.UpdateError as DownloadFailureReason
import app.update.Downloading
import app.update.Failed
import app.update.Idle
import app.update.Installing
import app.update.Preparing

const val ZERO_FLAG = 0
const val ZERO_INDEX = 0

@Composable
internal fun UpdateStateContent(state: ChannelTask) {
    // Idle renders nothing, so the dialog body is empty before an update starts.
    when (state) {
        Idle -> Unit
        Preparing -> {
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(id = R.string.update_state_preparing),
                style = MaterialTheme.typography.bodySmall
            )
        }

        is Downloading -> {
            Spacer(modifier = Modifier.height(12.dp))
            val totalBytes = state.totalBytes
            // The bar shows progress only when the total size is known and positive, which also
            // keeps the division away from a zero total; otherwise an indeterminate bar is shown.
            if (totalBytes > 0L) {
                LinearProgressIndicator(
                    progress = { state.downloadedBytes.toFloat() / totalBytes.toFloat() },
                    modifier = Modifier.fillMaxWidth(1f)
                )
            } else {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(1f)
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // Sizes are shown in mebibytes with one decimal: 5,242,880 bytes shows as 5.0.
            // String.format uses the default locale, so the decimal separator can be a comma. An
            // unknown total shows as 0.0.
            val downloadedMb = state.downloadedBytes / (1024f * 1024f)
            val totalMb = totalBytes / (1024f * 1024f)
            Text(
                text = stringResource(
                    R.string.update_state_downloading,
                    String.format("%.1f", downloadedMb),
                    String.format("%.1f", totalMb)
                ),
                style = MaterialTheme.typography.bodySmall
            )
        }

        Installing -> {
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(id = R.string.update_state_installing),
                style = MaterialTheme.typography.bodySmall
            )
        }

        is Failed -> {
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(
                    id = when (state.reason) {
                        DownloadFailureReason.DOWNLOAD -> R.string.update_error_download
                        DownloadFailureReason.CHECKSUM -> R.string.update_error_checksum
                        DownloadFailureReason.INSTALL -> R.string.update_error_install
                        DownloadFailureReason.UNKNOWN_SOURCES_DENIED -> R.string.update_error_unknown_sources
                        DownloadFailureReason.STORE_UNAVAILABLE -> R.string.update_error_store
                    }
                ),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

@Composable
internal fun UpdateDialog(
    state: UpdateUiState,
    onAction: () -> Unit,
    onDismiss: () -> Unit,
    onExit: () -> Unit
) {
    AlertDialog(
        onDismissRequest = {
            if (!state.mandatory) {
                onDismiss()
            }
        },
        confirmButton = {
            TextButton(onClick = onAction, enabled = !state.isProgressing) {
                Text(text = stringResource(id = R.string.update_action_install))
            }
        },
        modifier = Modifier.testTag("update-dialog"),
        dismissButton = {
            TextButton(onClick = if (state.mandatory) onExit else onDismiss) {
                Text(
                    text = stringResource(
                        id = if (state.mandatory) R.string.update_action_exit else R.string.update_action_later
                    )
                )
            }
        },
        title = {
            Text(text = stringResource(id = R.string.update_title))
        },
        text = {
            UpdateStateContent(state.progress)
        }
    )
}

@Composable
fun UpdateDialogHost() {
    val viewModel: UpdateViewModel = hiltViewModel()

    val uiState by viewModel.state.collectAsState()
    val activity = LocalActivity.current

    // Runs on every resume, so the state is checked again each time the user returns to the
    // screen.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.refresh()
    }

    // Returning here removes the effect below from composition, so showing the dialog again runs
    // onDialogShown again.
    if (!uiState.visible) return

    // Keyed on offer and mandatory, so a new offer or a change in the mandatory flag reports the
    // dialog again.
    LaunchedEffect(uiState.offer, uiState.mandatory) {
        viewModel.onDialogShown()
    }

    val value = uiState
    UpdateDialog(
        state = value,
        onAction = { viewModel.startUpdate(activity, uiState) },
        onDismiss = { viewModel.dismiss(uiState) },
        onExit = { activity?.finish() }
    )
}
