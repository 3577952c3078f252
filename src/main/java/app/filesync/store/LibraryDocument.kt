/*
 * Immutable record of one synced document file and its local state.
 */
package app.filesync.store

data class LibraryDocument(
  val fileId: Long,
  val path: String,
  val fileName: String,
  val folderPath: String,
  val revision: Long,
  val encrypted: Boolean,
  val materialized: Boolean,
)
