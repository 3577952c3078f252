/*
 * Immutable record of one synced recording file; its metadata fields are nullable, while its
 * language and document lists are not.
 */
package app.filesync.store

data class LibraryRecording(
  val fileId: Long,
  val recordingId: Long,
  val path: String,
  val fileName: String,
  val folderPath: String,
  val revision: Long,
  val label: String?,
  val status: String?,
  val startTime: String?,
  val endTime: String?,
  val durationMs: Long?,
  val recordingType: String?,
  val source: String?,
  val languages: List<String>,
  val documents: List<String>,
  val materialized: Boolean,
)
