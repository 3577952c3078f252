/*
 * Moves one file into the target folder, sending its id as a one-element list under the recording
 * id.
 */
package app.chat

import ru.valvitro.recorder.core.network.rest.dto.MoveFilesData

class MoveFilesJob(
    private val api: NotesRepository,
    private val recordingId: Long,
    private val fileId: Long,
    private val folderId: Long
) {
    suspend fun run() = api.filesApi.moveFiles(
        recordingId,
        MoveFilesData(
            targetFolderId = folderId,
            fileIds = listOf(fileId)
        )
    )
}
