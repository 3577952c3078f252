package app.files

import android.content.Context
import android.net.Uri
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Written from its callers (the tree lacks it): the share cache of the app (app/di case 52 builds
 * it from the context and the main dispatcher). createShareUri writes a text into
 * cache/share/<sanitized name> and gives its FileProvider URI; shared files older than a day are
 * dropped first: RecorderTask's kind 0 (app/files/RecorderTask, the merged task class) on the dispatcher.
 */
class CacheConfig(
    val context: Context,
    private val dispatcher: CoroutineDispatcher,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun createShareUri(name: String, content: String): Result<Uri> = withContext(dispatcher) {
        RecorderTask(0, null, this@CacheConfig, name, content).run() as Result<Uri>
    }

    companion object {
        /** Characters a file name may not hold. */
        @JvmField
        val invalidChars = Regex("[\\\\/:*?\"<>|\\u0000-\\u001f]")

        @JvmStatic
        fun sanitize(name: String): String = FileNames.sanitize(name)
    }
}

/** How the detail screen reaches the app's CacheConfig (EntryPointAccessors.fromApplication). */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface CacheConfigEntryPoint {
    fun cacheConfig(): CacheConfig
}
