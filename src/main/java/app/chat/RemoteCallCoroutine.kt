/*
 * Runs one repository API call chosen by number, passing accountId to it. It casts _this and value
 * to the types that branch expects, so a mismatched pairing throws ClassCastException. The result
 * is returned as Any?, and callers must cast it to the response type of that call.
 */
package app.chat

import ru.valvitro.recorder.core.network.rest.dto.CreateChatData
import ru.valvitro.recorder.core.network.rest.dto.CreateFileData

// One repository API call per number; any number above 5 lists recordings for the given state.
class RemoteCallCoroutine(
    val number: Int,
    val accountId: Long,
    val _this: Any,
    val value: Any

): SuspendLambda(1) {

    /**
     * Branches 1 and 2 list files, and branches 5 and the else branch list recordings. Branches 1
     * and 5 take a folder id and request page 0. Branches 2 and the else branch take the folder's
     * state object.
     */
    override suspend fun invoke(): Any? = when (number) {
        0 -> {
            val chatSession = _this as ChatSession
            val meetingType = value as MeetingType
            // The meeting type's title is sent as the agentType of the new chat.
            chatSession.api.createChat(accountId, CreateChatData(
                agentType = meetingType.title,
            ))
        }
        1 ->{
            val docFoldersListRepo = _this as FolderDocumentsRepository
            // For this branch, value must be the folder id as a Long, not a state object.
            val folderId = value as Long
            docFoldersListRepo.api.listFiles(accountId,
                requestData = buildFilesRequest(docFoldersListRepo, folderId = folderId, 0))
        }
        2 ->{
            val docFoldersListRepo = _this as FolderDocumentsRepository
            val state = value as FolderDocumentsState
            docFoldersListRepo.api.listFiles(accountId,
                requestData = buildFilesRequest(docFoldersListRepo, state.folderId, state.pageInfo.nextPage))
        }

        3 -> {
            // The file is deleted by the fileId of a NoteState, through LibraryItemsRepository's
            // api.
            val state = value as NoteState
            (_this as LibraryItemsRepository).api.deleteFile(accountId, state.fileId)
        }

        // Value must already be a built CreateFileData, which is passed through unchanged.
        4 ->
            (_this as NotesRepository).api.createFile(accountId, value as CreateFileData)

        5 ->{
            val docFoldersListRepo = _this as RecordingsRepository
            val folderId = value as Long
            docFoldersListRepo.api.listRecordings(accountId,
                requestData = buildRecordingsRequest(docFoldersListRepo, folderId = folderId, 0))
        }
        else ->{
            // Same pairing as 1 and 2: branch 5 starts at page 0, this one continues
            // state.pageInfo.nextPage in state.folderId.
            val docFoldersListRepo = _this as RecordingsRepository
            // This branch is reached for any number other than 0 to 5, including negative ones.
            val state = value as RecordingsState
            docFoldersListRepo.api.listRecordings(accountId,
                requestData = buildRecordingsRequest(docFoldersListRepo, state.folderId, state.pageInfo.nextPage))
        }
    }
}
