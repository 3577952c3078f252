// NotesRepository.saveSegment's block (its decompiled lambda class is not in the tree): saves a note's
// new content and name.
package tasks

import app.chat.NotesRepository
import app.chat.activeAccountId
import app.chat.noteName
import kotlinx.coroutines.CoroutineScope
import ru.valvitro.recorder.core.network.rest.dto.UpdateFileData

class SetEnterTransitionUseCase(
    private val repository: NotesRepository,
    private val title: String?,
    private val content: String,
    private val fileId: Long,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Result<Unit> {
    override suspend fun invoke(scope: CoroutineScope): Result<Unit> {
        val accountId = repository.activeAccountId()
        return repository.safeCall {
            repository.remoteSource.updateFile(accountId, fileId, UpdateFileData(noteName(title, content), content))
        }.map { }
    }
}
