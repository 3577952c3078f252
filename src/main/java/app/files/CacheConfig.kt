package app.files

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Written from its callers (the tree lacks it): the share cache of the app (app/di case 52 builds
 * it from the context and the main dispatcher). createShareUri writes a text into
 * cache/share/<sanitized name> and gives its FileProvider URI; shared files older than a day are
 * dropped first. Its body is RecorderTask's kind 0 (app/files/RecorderTask, a merged lambda class
 * whose other kinds need classes not yet built), written here.
 */
class CacheConfig(
    val context: Context,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun createShareUri(name: String, content: String): Result<Uri> = withContext(dispatcher) {
        try {
            val dir = File(context.cacheDir, "share")
            dir.mkdirs()
            // Shared files older than a day are dropped before a new one is written.
            val cutoffTime = System.currentTimeMillis() - 86400000L
            dir.listFiles()?.forEach { file ->
                if (file.isFile && file.lastModified() < cutoffTime) file.delete()
            }
            val file = File(dir, sanitize(name))
            file.writeText(content)
            Result.success(FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file))
        } catch (e: Throwable) {
            Result.failure(e)
        }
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
