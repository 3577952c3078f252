/*
 * An immutable snapshot of recordings, folder, paging info and known ids.
 */
package app.chat

data class RecordingsState(
    val recordings: List<ServerRecording>,
    val folderId: Long?,
    val pageInfo: PageInfo,
    val knownRecordingIds: Set<Long>?,
)
