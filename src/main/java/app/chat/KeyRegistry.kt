package app.chat

import ru.valvitro.recorder.core.network.rest.dto.EncryptionKeyData
import storage.EncryptionKeyRepository

/** A registry entry as the encryption settings list it; [hasLocalKey] says whether this device holds it. */
fun EncryptionKeyData.toKeyInfo(hasLocalKey: Boolean): EncryptionKeyInfo =
    EncryptionKeyInfo(keyName, kdf, kdfIterations, kdfSalt, verifier, createdAt, hasLocalKey)

/** The message shown for a failed request: the failure's own message, or [fallback] when it has none. */
fun Throwable.toUserMessage(fallback: String): String = message?.takeIf { it.isNotBlank() } ?: fallback

/** Applies one change (a key stored or forgotten) to the device's key store. */
@Suppress("UNCHECKED_CAST")
suspend fun EncryptionKeyRepository.storeKey(change: (Nothing) -> Any?): Long =
    update { keys -> (change as (Map<Long, Map<String, ByteArray>>) -> Any?)(keys) as Map<Long, Map<String, ByteArray>> }
