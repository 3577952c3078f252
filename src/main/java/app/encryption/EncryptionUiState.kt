/*
 * Snapshot of the encryption screen: key rows, load status, error and passphrase-prompt flags.
 */
package app.encryption

data class EncryptionUiState(
    val keys: List<EncryptionKeyRow>,
    val loading: Boolean,
    val loaded: Boolean,
    val error: String?,
    val passphrasePrompt: String?,
    val deriving: Boolean,
    val wrongPassphrase: Boolean,
)
