/*
 * Exposes sanitizeFileName as a function value for string-to-string callers.
 */
package app.filesync.store

object SanitizeFileNameRef {
  val SANITIZE: (String) -> String = ::sanitizeFileName
}
