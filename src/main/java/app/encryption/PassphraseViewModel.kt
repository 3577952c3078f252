// Written from its callers (app/di ServiceProvider id builds it from EncryptionKeysRepository; EncryptionRoute reads
// state and binds refresh, onEnterKeyClicked, onForgetKeyClicked, onPassphraseDismissed, onPassphraseSubmitted;
// the merged callback classes CallbackRouter kinds 0/1 and PairCallbackRouter kind 0 read `loading` and
// `keysRepository`): the encryption screen's view model.
package app.encryption

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.EncryptionKeysRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PassphraseViewModel(val keysRepository: EncryptionKeysRepository) : ViewModel() {
    /** The key whose passphrase is asked for; null while no dialog is open. */
    private val prompt = MutableStateFlow<String?>(null)
    /** True while a passphrase is being checked (the key derivation runs). */
    val loading = MutableStateFlow(false)
    private val wrongPassphrase = MutableStateFlow(false)

    val state: StateFlow<EncryptionUiState> =
        combine(keysRepository.stateFlow, prompt, loading, wrongPassphrase) { keys, prompt, deriving, wrong ->
            EncryptionUiState(
                keys = keys.keys.map { EncryptionKeyRow(it.keyName, it.hasLocalKey) },
                loading = keys.loading,
                loaded = keys.loaded,
                error = keys.error,
                passphrasePrompt = prompt,
                deriving = deriving,
                wrongPassphrase = wrong,
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, EncryptionUiState(emptyList(), false, false, null, null, false, false))

    init {
        refresh()
    }

    /** Reloads the account's key registry. */
    fun refresh() {
        viewModelScope.launch { keysRepository.fetchRegistry() }
    }

    /** Opens the passphrase dialog for [keyName]. */
    fun onEnterKeyClicked(keyName: String) {
        wrongPassphrase.value = false
        prompt.value = keyName
    }

    /** Forgets this device's copy of [keyName]. */
    fun onForgetKeyClicked(keyName: String) {
        viewModelScope.launch { keysRepository.scheduleLock(keyName) }
    }

    fun onPassphraseDismissed() {
        prompt.value = null
        wrongPassphrase.value = false
    }

    /**
     * Checks [passphrase] for [keyName] (nothing happens for an empty one or while a check runs): the right one
     * stores the key on this device and closes the dialog, a wrong one keeps it open marked wrong.
     */
    fun onPassphraseSubmitted(keyName: String, passphrase: String) {
        if (passphrase.isEmpty() || loading.value) return
        loading.value = true
        wrongPassphrase.value = false
        viewModelScope.launch {
            val result = keysRepository.unlockKey(keyName, passphrase)
            loading.value = false
            if (result.isSuccess) prompt.value = null else wrongPassphrase.value = true
        }
    }
}
