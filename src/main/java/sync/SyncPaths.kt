package sync

import app.filesync.store.FileSyncUtils

/** The slug of a file name as a queued op carries it (DeferredAction's op kinds). Written from its caller. */
object SyncPaths {
    @JvmStatic
    fun normalize(name: String): String = FileSyncUtils.sanitizeBaseName(name)
}
