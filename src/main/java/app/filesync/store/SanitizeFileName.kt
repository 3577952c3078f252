// FileSyncUtils.sanitizeFileName as the top-level function that SanitizeFileNameRef references (::sanitizeFileName).
package app.filesync.store

fun sanitizeFileName(name: String): String = FileSyncUtils.sanitizeFileName(name)
