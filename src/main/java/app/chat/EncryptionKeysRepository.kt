package app.chat

import android.util.Log
import api.SyncApi as EncryptionKeysApi
import app.collectors.AppEventBus
import app.filesync.store.EncryptionKeyEntry
import ru.valvitro.recorder.core.filesync.EncryptionKeyStore
import app.filesync.store.DispatcherProvider
import app.filesync.store.KeyForgetLambda
import crypto.CryptoUtils
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Loads the account's registered encryption keys and unlocks them on demand:
 * the user picks a key, types its passphrase, and the key is derived locally
 * and handed to the [EncryptionKeyStore].
 */
class EncryptionKeysRepository(
    internal val keysApi: EncryptionKeysApi,
    private val session: UserRepository,
    private val keyStore: DispatcherProvider,
    private val ioDispatcher: CoroutineDispatcher,
    private val cpuDispatcher: CoroutineDispatcher,
    events: AppEventBus,
) : BaseRepository("EncryptionKeysRepository", events) {

    /**
     * The mutex makes reset, fetchRegistry and setKeyUnlocked run one at a time, so a reset never
     * lands between a fetch's loading and result writes.
     */
    private val mutex = Mutex()
    private val state = MutableStateFlow(EncryptionKeysState())
    val stateFlow: StateFlow<EncryptionKeysState> = state.asStateFlow()

    /**
     * Drops all mutable state. The next account's state is not carried over.
     */
    suspend fun reset() = mutex.withLock { state.value = EncryptionKeysState() }

    /**
     * Fetches the account's encryption-key registry.
     */
    suspend fun fetchRegistry(): Result<Unit> = mutex.withLock {
        // The network call runs while the mutex is held, so a concurrent reset or key-state change
        // waits until the fetch finishes.
        withContext(ioDispatcher) {
            state.update { it.copy(loading = true, error = null) }
            keysApi.fetchKeys()
                .fold(
                    onSuccess = { keys ->
                        state.update { it.copy(loading = false, loaded = true, keys = keys, error = null) }
                        Result.success(Unit)
                    },
                    onFailure = { err ->
                        state.update { it.copy(loading = false, error = err.toUserMessage("Failed to load encryption keys")) }
                        Result.failure(err)
                    },
                )
        }
    }

    /**
     * Unlocks a registered key on this device by deriving its bytes from the
     * member-typed passphrase. The derive is checked against the registry's
     * verifier before the bytes are accepted, so a wrong passphrase is
     * rejected and never stored.
     */
    suspend fun unlockKey(keyName: String, passphrase: String): Result<Unit> {
        // Suspends until an account is active and uses the first non-null id.
        val accountId = session.activeAccountId.filterNotNull().first()
        // Reads the last loaded registry. Until fetchRegistry succeeds, keys is empty, so every
        // name fails here.
        val info = state.value.keys.firstOrNull { it.keyName == keyName }
            ?: return Result.failure(IllegalStateException("encryption key '$keyName' is not in the registry"))
        val salt = CryptoUtils.decodeBase64(info.kdfSalt)
            ?: return Result.failure(IllegalStateException("registry salt for '$keyName' is malformed"))
        val t0 = System.nanoTime()
        // Derivation cost grows with the registry's iteration count, so it runs off the caller's
        // dispatcher. A thrown exception becomes a failed Result and nothing is stored.
        val keyBytes = withContext(cpuDispatcher) {
            runCatching { CryptoUtils.deriveKey(passphrase, salt, info.kdfIterations.toInt()) }
        }.getOrElse { return Result.failure(it) }
        // Nanoseconds to milliseconds, e.g. 2_500_000_000 ns gives 2500 ms.
        val elapsedMs = (System.nanoTime() - t0) / 1_000_000
        Log.i("EncryptionKeys", "derived key name='$keyName' iterations=${info.kdfIterations} elapsed_ms=$elapsedMs")
        // Check the derive against the registry's verifier before accepting it.
        // A wrong passphrase derives different bytes, so its MAC does not match.
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(keyBytes, "HmacSHA256")) }
        val derivedVerifier = CryptoUtils.encoder.encodeToString(
            mac.doFinal("examplevendor-e2ee-verifier-v1".toByteArray(Charsets.UTF_8)),
        )
        // MessageDigest.isEqual compares the whole arrays without stopping at the first differing
        // byte.
        if (!MessageDigest.isEqual(derivedVerifier.toByteArray(Charsets.UTF_8), info.verifier.toByteArray(Charsets.UTF_8))) {
            return Result.failure(InvalidRecordingArgumentException("wrong passphrase for encryption key '$keyName'"))
        }
        // Reached only after the verifier matches, so bytes from a wrong passphrase never reach
        // the store.
        // A key that can't be written to the device's key file is not unlocked.
        runCatching { keyStore.storeKey(EncryptionKeyEntry(accountId = accountId, keyName = keyName, keyBytes = keyBytes)) }
            .getOrElse { return Result.failure(it) }
        setKeyUnlocked(keyName, true)
        return Result.success(Unit)
    }

    /**
     * Forgets this device's local key for [keyName] and marks it locked.
     */
    suspend fun scheduleLock(keyName: String) {
        val accountId = session.activeAccountId.filterNotNull().first()
        // If the key file can't be written, the key stays stored and unlocked.
        runCatching { keyStore.storeKey(KeyForgetLambda(keyName, 0, accountId)) }.getOrElse { return }
        setKeyUnlocked(keyName, false)
    }

    /**
     * Only the entry with this name changes. An unknown name leaves the list as it was.
     */
    private suspend fun setKeyUnlocked(keyName: String, unlocked: Boolean) = mutex.withLock {
        val current = state.value
        state.value = current.copy(keys = state.value.keys.map { if (it.keyName == keyName) it.copy(hasLocalKey = unlocked) else it })
    }

    /** The active account's key registry, each key marked with whether this device holds it. */
    private suspend fun EncryptionKeysApi.fetchKeys(): Result<List<EncryptionKeyInfo>> {
        val accountId = session.activeAccountId.filterNotNull().first()
        return safeCall { resetPreference(accountId) }
            .map { keys -> keys.map { it.toKeyInfo(keyStore.getKeyBytes(it.keyName, accountId) != null) } }
    }

    private companion object
}
