/*
 * Issues and caches a speech API key for the active account, and runs audio transcription on an
 * injected dispatcher. The cache is one account-id and key pair guarded by a mutex. Key requests
 * run one at a time, and once a key is cached, later calls for the same account reuse it.
 * clearCachedKey empties the cache under the same lock.
 */
package app.chat

import android.util.Log
import api.AccountApi
import media.CameraSource
import app.collectors.EventHub
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import ru.valvitro.recorder.core.network.rest.dto.ApiKeyCreatedData

internal class SpeechToTextRepository(
    val accounts: CameraSource,
    private val api: AccountApi,
    private val settings: AppSettings,
    private val dispatcher: CoroutineDispatcher,
    events: EventHub,
) : ApiRequestExecutor("SpeechToTextRepository", events), ApiKeyCache {

    private val mutex = Mutex()

    /** The speech API (api) as the request helper (RequestSuspendLambda.kt) names it. */
    internal val sttApiService: AccountApi get() = api
    /**
     * Pairs an account id with the key issued for it. It is null until the first successful issue
     * and after clearCachedKey.
     */
    private var cachedKey: Pair<Long, String>? = null

    internal suspend fun issueApiKey(): Result<String> {
        // Waits up to 5000 ms for a non-null active account id. On timeout it returns a failure
        // without touching the cache.
        val accountId = withTimeoutOrNull(5000L) { settings.activeAccountId.filterNotNull().first() }
            ?: return Result.failure(IllegalStateException("no active account"))
        return mutex.withLock {
            // A key cached for a different account is ignored. A new key is requested, and on
            // success it replaces the old entry.
            cachedKey?.let { (cachedAccountId, cachedValue) ->
                if (cachedAccountId == accountId) return@withLock Result.success(cachedValue)
            }
            // Only a success is cached. A failed request leaves the previous entry in place, and
            // the next call tries again.
            execute { issueApiKey(accountId) }
                .map { created: ApiKeyCreatedData ->
                    Log.i("SpeechToTextRepository", "api-key issued prefix=${created.keyPrefix}")
                    accountId to created.key
                }
                .onSuccess { cachedKey = accountId to it.second }
                .map { it.second }
        }
    }

    override suspend fun clearCachedKey() {
        mutex.withLock { cachedKey = null }
    }

    /**
     * Switches to the injected dispatcher for the transcription call and returns its Result
     * unchanged.
     */
    suspend fun transcribeAudio(
        audio: ByteArray,
        fileName: String,
        mimeType: String,
        language: String,
    ): Result<String> = withContext(dispatcher) { transcribeAudioInScope(fileName, audio, mimeType, language) }

}
