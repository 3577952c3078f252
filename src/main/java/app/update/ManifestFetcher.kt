/*
 * The timestamp and manifest are read and written only inside fetchManifest's lock. The fetch
 * itself runs as a FetchUpdateManifest block on callbackScope, and that block is given this
 * fetcher.
 */
package app.update

import okhttp3.OkHttpClient as HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import ru.valvitro.recorder.update.FetchUpdateManifest
import ru.valvitro.recorder.update.UpdateManifest
import java.time.Clock

/**
 * Fetches the update manifest and caches a successful result for five minutes.
 * Fetches are serialized by a mutex.
 */
class ManifestFetcher(
    @JvmField val httpClient: HttpClient,
    private val callbackScope: CoroutineDispatcher,
    private val clock: Clock,
) {
    /**
     * ignoreUnknownKeys lets manifests with extra fields decode instead of failing.
     */
    @JvmField val json =
        Json {
            ignoreUnknownKeys = true
        }
    private val fetchMutex = Mutex()
    private var lastFetchMillis: Long = 0L
    private var cachedManifest: UpdateManifest? = null

    suspend fun fetchManifest(): UpdateManifest? =
        fetchMutex.withLock {
            val now = clock.millis()
            val cached = cachedManifest
            // Example: a manifest stored at 1,000 ms is reused for calls before 301,000 ms.
            if (cached != null && now - lastFetchMillis < MANIFEST_CACHE_TTL_MS) return cached
            val result = withContext(callbackScope, FetchUpdateManifest(this, null) as suspend CoroutineScope.() -> UpdateManifest?)
            // A null result changes nothing, so the next call fetches again. The stamp uses the
            // time read before the fetch.
            if (result != null) {
                cachedManifest = result
                lastFetchMillis = now
            }
            result
        }

    private companion object {
        private const val MANIFEST_CACHE_TTL_MS = 300_000L
    }
}
