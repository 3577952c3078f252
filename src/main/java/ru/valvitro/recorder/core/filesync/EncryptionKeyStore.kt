/*
 * Keeps per-account named 32-byte keys in a JSON file under the app's files directory, with an
 * in-memory cache in front of it. Reads go through loadKeys, which fills the cache from the file
 * once. The update method runs a caller transform on the current map, persists the result and then
 * replaces the cache. A mutex serializes update and invalidate, and each raises a revision
 * counter, exposed as a state flow, so observers see that the key set changed.
 */
package ru.valvitro.recorder.core.filesync

import android.content.Context
import android.util.Log
import crypto.CryptoUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import storage.EncryptionKeyRepository
import app.filesync.store.FileSyncUtils.atomicWrite
import java.io.File
import java.io.IOException

internal class EncryptionKeyStore(private val context: Context) : EncryptionKeyRepository {

    private val mutex = Mutex()
    /**
     * Starts at 0 and goes up by one on each successful update or invalidate; a failed persist
     * leaves it unchanged.
     */
    private val revision = MutableStateFlow(0L)
    val revisionState = revision.asStateFlow()

    /**
     * Null until the first load, and from then on returned without touching the file; volatile so
     * the unlocked read in loadKeys sees writes from other threads.
     */
    @Volatile
    private var cache: Map<Long, Map<String, ByteArray>>? = null

    /**
     * A read failure gives null here, just like an unknown account or key name; this path does not
     * take the mutex.
     */
    override fun getKeyBytes(keyName: String, accountId: Long): ByteArray? =
        runCatching { loadKeys() }.getOrNull()?.get(accountId)?.get(keyName)

    // Returns the revision that was current before this update.
    override suspend fun update(
        transform: (Map<Long, Map<String, ByteArray>>) -> Map<Long, Map<String, ByteArray>>
    ): Long = mutex.withLock {
        val updated = transform(loadKeys())
        // The cache is set after the write, so a failed write throws and leaves the cache as it was.
        persist(updated)
        synchronized(this) { cache = updated }
        // Example: at revision 4, update returns 4 and observers see 5.
        val currentRevision = revision.value
        revision.value = currentRevision + 1
        currentRevision
    }

    override suspend fun invalidate() = mutex.withLock {
        // Set to an empty map rather than null, so later loads give no keys without rereading the
        // file until update sets a new map.
        cache = emptyMap()
        revision.value = revision.value + 1
    }

    // Keys are stored as Base64; entries that are not 32-byte keys are skipped.
    private fun loadKeys(): Map<Long, Map<String, ByteArray>> {
        cache?.let { return it }

        // A missing or malformed file gives an empty map, which is cached; a file that exists but
        // can't be read throws and is read again on the next load.
        val file = File(File(context.filesDir, "library"), "keys.json")
        val loaded = runCatching {
            json.decodeFromString(
                KeysJson.serializer(),
                file.readText()
            )
        }.getOrElse { error -> if (error is IOException && file.exists()) throw error else null }
            ?.let { parsed ->
                parsed.accounts.mapNotNull { (accountKey, entries) ->
                    val accountId = accountKey.toLongOrNull() ?: return@mapNotNull null
                    // Example: an entry whose Base64 decodes to 16 bytes is dropped, and an
                    // account whose entries are all dropped, or whose id isn't numeric, is left
                    // out.
                    val keys = entries.mapNotNull { (name, base64) ->
                        val rawBytes = CryptoUtils.decodeBase64(base64)
                            ?.takeIf { it.size == EncryptionKeyBytes }
                            ?: return@mapNotNull null
                        name to rawBytes
                    }.toMap()
                    if (keys.isEmpty()) null else accountId to keys
                }.toMap()
            }
            .orEmpty()
        // If another thread filled the cache during this load, its map wins and this one is
        // discarded.
        return synchronized(this) { cache ?: loaded.also { cache = it } }
    }

    private fun persist(keys: Map<Long, Map<String, ByteArray>>) {
        // A failure is logged with only the exception class name and then rethrown, so update
        // stops before changing the cache or revision.
        runCatching {
            val keysJson = KeysJson(
                accounts = keys.mapKeys { (accountId, _) -> accountId.toString() }
                    .mapValues { (_, keyMap) ->
                        keyMap.mapValues { (_, bytes) ->
                            CryptoUtils.encoder.encodeToString(bytes)
                        }
                    }
            )
            val bytes = json.encodeToString(KeysJson.serializer(), keysJson).toByteArray()
            val file = File(File(context.filesDir, "library"), "keys.json")
            atomicWrite(file, bytes)
        }.onFailure { error ->
            Log.w("FileSyncKeys", "failed to persist the encryption keys: ${error.javaClass.simpleName}")
        }.getOrThrow()
    }

    private companion object {
        private const val EncryptionKeyBytes = 32

        private val json = Json { ignoreUnknownKeys = true }
    }
}
