/*
 * Draws the encryption-key screen. EncryptionRoute gets a Hilt view model, collects its state and
 * wires the model's methods into an EncryptionCallbacks bundle that EncryptionContent passes down.
 * EncryptionContent puts a top bar with a back button over a lazy list that shows either the keys
 * or a centred empty-state message. Whenever the state carries a passphrase prompt, a password
 * dialog is drawn on top, and the deriving flag locks it until the state changes. The only state
 * held here is the text typed into that dialog.
 */
@file:JvmName("EncryptionScreenKt")

package app.encryption

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ru.valvitro.recorder.R

const val DEFAULT_FLAGS = 0

// Callbacks whose handlers do nothing
private val noOpCallbacks = EncryptionCallbacks({}, {}, {}, {}, { _, _ -> })

/**
 * Shown as the single list item when there are no keys: a title, a body and a smaller hint,
 * centred and spaced 8 dp apart, with the body and hint in the muted onSurfaceVariant colour.
 */
@Composable
internal fun EmptyEncryptionContent(modifier: Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(
            8.dp,
            Alignment.CenterVertically
        )
    ) {
        Text(
            text = stringResource(id = R.string.encryption_empty_title),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            text = stringResource(id = R.string.encryption_empty_body),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
        Text(
            text = stringResource(id = R.string.encryption_manage_hint),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
internal fun EncryptionRoute(onBack: () -> Unit) {
    val viewModel: PassphraseViewModel = hiltViewModel()
    // Each new state emission triggers a recomposition that reads a fresh snapshot here.
    val state = viewModel.state.collectAsState().value
    // The five method references are passed by position, so their order must match the
    // EncryptionCallbacks constructor; swapping two with the same type would still compile but
    // send events to the wrong handler.
    EncryptionContent(
        state = state,
        onBack = onBack,
        callbacks = EncryptionCallbacks(
            viewModel::refresh,
            viewModel::onEnterKeyClicked,
            viewModel::onForgetKeyClicked,
            viewModel::onPassphraseDismissed,
            viewModel::onPassphraseSubmitted
        )
    )
}

/**
 * Everything comes from the parameters, so the screen can be driven with a hand-built
 * EncryptionUiState; the test tags on the scaffold, list and dialog let UI tests find them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EncryptionContent(
    state: EncryptionUiState,
    onBack: () -> Unit,
    callbacks: EncryptionCallbacks
) {
    Scaffold(
        modifier = Modifier.testTag("encryption-screen"),
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(id = R.string.encryption_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }
                }
            )
        }
    ) { padding ->
        Box(modifier = Modifier.padding(padding)) {
            // The wrapping Box applies the Scaffold's inner padding so the list starts below the
            // top bar.
            EncryptionKeyList(
                state = state,
                callbacks = callbacks
            )
        }
    }
    // The dialog sits outside the Scaffold and stays up exactly as long as the prompt string is
    // non-null.
    if (state.passphrasePrompt != null) {
        // The prompt text goes back with the passphrase so the handler knows which request the
        // answer belongs to.
        EncryptionPassphraseDialog(
            prompt = state.passphrasePrompt,
            deriving = state.deriving,
            wrongPassphrase = state.wrongPassphrase,
            onDismiss = callbacks.onPassphraseDismissed,
            onSubmit = { passphrase ->
                callbacks.onPassphraseSubmitted(state.passphrasePrompt, passphrase)
            }
        )
    }
}

@Composable
internal fun EncryptionKeyList(
    state: EncryptionUiState,
    callbacks: EncryptionCallbacks
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .testTag("encryption-key-list"),
        contentPadding = PaddingValues(top = 4.dp, bottom = 24.dp)
    ) {
        // An empty key list yields one item with the empty-state message instead of zero items.
        if (state.keys.isEmpty()) {
            item { EmptyEncryptionContent(Modifier) }
        } else {
            items(state.keys) { key ->
                EncryptionKeyItem(
                    key = key,
                    onEnterKey = callbacks.onEnterKeyClicked,
                    onForgetKey = callbacks.onForgetKeyClicked
                )
            }
        }
    }
}

@Composable
internal fun EncryptionPassphraseDialog(
    prompt: String,
    deriving: Boolean,
    wrongPassphrase: Boolean,
    onDismiss: () -> Unit,
    onSubmit: (String) -> Unit
) {
    // Typed passphrase is reset whenever a new prompt is shown
    val passphrase = remember(prompt) { mutableStateOf("") }
    // While deriving is true, outside taps and back presses are ignored and the buttons and field
    // are disabled, so a running derivation cannot be cancelled or submitted twice. OK also needs
    // a non-empty passphrase, and the keyboard Done action repeats that check because it does not
    // pass through the button.
    AlertDialog(
        onDismissRequest = { if (!deriving) onDismiss() },
        confirmButton = {
            TextButton(
                onClick = { onSubmit(passphrase.value) },
                enabled = !deriving && passphrase.value.isNotEmpty()
            ) {
                Text(text = stringResource(id = android.R.string.ok))
            }
        },
        modifier = Modifier.testTag("encryption-passphrase-dialog"),
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                enabled = !deriving
            ) {
                Text(text = stringResource(id = android.R.string.cancel))
            }
        },
        title = { Text(text = prompt) },
        text = {
            OutlinedTextField(
                value = passphrase.value,
                onValueChange = { passphrase.value = it },
                enabled = !deriving,
                isError = wrongPassphrase,
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = { if (!deriving && passphrase.value.isNotEmpty()) onSubmit(passphrase.value) }
                )
            )
        }
    )
}
