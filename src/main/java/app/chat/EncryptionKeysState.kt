package app.chat

/**
 * The defaults are the empty, not-loaded state that reset restores. Each fetch clears error when
 * it starts.
 */
data class EncryptionKeysState(
    /** The account's registered keys. */
    val keys: List<EncryptionKeyInfo> = emptyList(),
    val loading: Boolean = false,
    /** True once the registry has been loaded. */
    val loaded: Boolean = false,
    val error: String? = null,
)
