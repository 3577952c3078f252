/*
 * Dispatches one remote item update, cast to the repository type the chosen call needs.
 */
package app.chat

import ru.valvitro.recorder.core.network.rest.dto.UpdateFileData

/** Remote call run for a repository; [variant] selects which call is made. */
internal class RemoteCallLambda(
    private val repository: BaseRepository,
    private val userId: Long,
    private val itemId: Long,
    private val payload: Any?,
    private val variant: Int
) {
    suspend fun run(): Any? {
        return when (variant) {
            // Variants 0 and 1 need a DocumentRepository and a String payload; any other variant
            // needs a NoteService and UpdateFileData, or the casts throw.
            0 -> { val repo = repository as DocumentRepository; repo.api.rename(userId, itemId, payload as String) }
            1 -> { val repo = repository as DocumentRepository; repo.api.addComment(userId, itemId, payload as String) }
            else -> { val repo = repository as NoteService; repo.api.updateFile(userId, itemId, payload as UpdateFileData) }
        }
    }
}
