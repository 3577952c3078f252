// Written from their callers (EncryptionScreenKt.kt, EncryptionUiState, and the compiled-form EncryptionKeyItem.java,
// which reads a row's id and entered and runs TaggedActionRunner kind 1: forget an entered key, enter a missing one):
// the encryption screen's row, callbacks and key item, which the tree lacks.
package app.encryption

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.recording2.SettingsRow
import ru.valvitro.recorder.R

/** One registered key as the screen lists it: its name, and whether this device holds it (entered). */
data class EncryptionKeyRow(val id: String, val entered: Boolean)

/** The screen's callbacks, in the order EncryptionRoute passes them: refresh, enter, forget, dismiss, submit. */
class EncryptionCallbacks(
    val refresh: () -> Unit,
    val onEnterKeyClicked: (String) -> Unit,
    val onForgetKeyClicked: (String) -> Unit,
    val onPassphraseDismissed: () -> Unit,
    val onPassphraseSubmitted: (String, String) -> Unit,
)

/** A key row: its name, its state (entered or missing) and the action it offers; a tap runs that action. */
@Composable
internal fun EncryptionKeyItem(key: EncryptionKeyRow, onEnterKey: (String) -> Unit, onForgetKey: (String) -> Unit) {
    SettingsRow(
        title = key.id,
        modifier = Modifier.testTag("encryption-key-" + key.id),
        subtitle = stringResource(if (key.entered) R.string.encryption_status_entered else R.string.encryption_status_missing),
        value = stringResource(if (key.entered) R.string.encryption_action_forget else R.string.encryption_action_enter),
        onClick = { if (key.entered) onForgetKey(key.id) else onEnterKey(key.id) },
        showChevron = false,
    )
}
