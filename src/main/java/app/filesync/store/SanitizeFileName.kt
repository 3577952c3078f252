// FileSyncUtils.sanitizeFileName as the top-level function that SanitizeFileNameRef references (::sanitizeFileName).
package app.filesync.store

fun sanitizeFileName(name: String): String = FileSyncUtils.sanitizeFileName(name)

/** FileSyncUtils.sanitizeBaseName under the top-level name PendingOpFactory calls. */
fun sanitizeBaseName(name: String): String = FileSyncUtils.sanitizeBaseName(name)
