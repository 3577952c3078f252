/*
 * Fetches a recording through one of two repository APIs; each call passes the job's recordingId
 * together with the snapshot's own recordingId.
 */
package app.chat

class FetchRecordingJob(
    private val repository: LibraryItemsRepository,
    private val recordingId: Long,
    private val info: RecordingSnapshot
) {

    suspend fun fetchFromFolderStore() =
        repository.folderApi.fetch(recordingId, info.recordingId)

    suspend fun fetchFromLocalStore() =
        repository.filesApi.fetch(recordingId, info.recordingId)
}
