/*
 * Immutable record of one synced folder, including its encryption-key status.
 */
package app.filesync.store

data class LibraryFolder(
  val folderId: Long,
  val path: String,
  val name: String,
  val parentPath: String,
  val revision: Long,
  val encrypted: Boolean,
  val keyMissing: Boolean,
)
