/*
 * Runs one of two note-loading steps for a file against NoteService.
 */
package app.chat

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Variant 0 loads the details of a file; any other variant reloads the file
 * into [NoteService.noteState].
 */
internal class RecordingSyncLambda(
    private val noteService: NoteService,
    private val fileId: Long,
    private val variant: Int
) {
    suspend fun run(): Result<Any> {
        return when (variant) {
            0 -> {
                // Suspends until the account token flow holds a non-null value, which is then
                // passed as the user id.
                val userId = noteService.accounts.token.filterNotNull().first()
                // The fetched pair of content and count is repackaged as NoteDetails.
                noteService.fetchNoteDetails(userId, fileId).map { (content, count) ->
                    NoteDetails(content.fileId, count, content.title, content.text, content.details)
                }
            }
            else -> {
                val state = noteService.noteState
                val current = state.value
                // The state is set to FailedFileState(fileId) unless it already shows this file's
                // content.
                if (current !is NoteContent || current.fileId != fileId) {
                    state.value = FailedFileState(fileId)
                }
                val userId = noteService.accounts.token.filterNotNull().first()
                // On success the note is stored. On failure NoteErrorState is stored, flagged true
                // only for a NoteException, and the error is returned.
                noteService.fetchNote(userId, fileId).fold(
                    onSuccess = { note ->
                        state.value = note
                        Result.success(Unit)
                    },
                    onFailure = { error ->
                        state.value = NoteErrorState(error is NoteException, fileId)
                        Result.failure<Unit>(error)
                    }
                )
            }
        }
    }
}
