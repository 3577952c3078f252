/*
 * Library snapshot: sync revision and progress plus folder, recording and document lists, empty by
 * default.
 */
package app.filesync.store

data class LibraryIndex(
  val revision: Long = 0,
  val initialSyncComplete: Boolean = false,
  val localSeq: Long = 0L,
  val folders: List<LibraryFolder> = emptyList(),
  val recordings: List<LibraryRecording> = emptyList(),
  val documents: List<LibraryDocument> = emptyList(),
)
