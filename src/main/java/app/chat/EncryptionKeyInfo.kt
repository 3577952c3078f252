/*
 * Immutable record of a key's name, derivation parameters, verifier, creation time and local-key
 * flag.
 */
package app.chat

data class EncryptionKeyInfo(
    val keyName: String,
    val kdf: String,
    val kdfIterations: Long,
    val kdfSalt: String,
    val verifier: String,
    val createdAt: String,
    val hasLocalKey: Boolean,
)
