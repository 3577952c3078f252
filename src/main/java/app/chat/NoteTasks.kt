// The request and task blocks NotesRepository runs (its decompiled lambda classes are not in the tree):
// each is written from the call that constructs it and does that call's work against FileMoveApi.
package app.chat

import api.FileMoveApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import retrofit2.Response
import ru.valvitro.recorder.core.network.rest.dto.CreateFileData
import ru.valvitro.recorder.core.network.rest.dto.MoveFilesData
import ru.valvitro.recorder.core.network.rest.dto.UpdateFileData

/** The account id the notes requests are scoped by: the user store's active account. */
internal suspend fun NotesRepository.activeAccountId(): Long = localSource.activeAccountId.filterNotNull().first()

/** Kind 0: the metadata of note [fileId]; kind 1: its stored content. */
class NoteDownloadTask(
    private val repository: NotesRepository,
    private val accountId: Long,
    private val fileId: Long,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend () -> Response<Any> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Response<Any> = when (kind) {
        0 -> repository.remoteSource.getFileMeta(accountId, fileId)
        else -> repository.remoteSource.downloadFile(accountId, fileId)
    } as Response<Any>
}

/**
 * Loads note [fileId] into the notes state (kind 0, loadFile, also gives the note; kind 1, deleteFile, the
 * note detail's load through LoadSuspendLambda and RemoteRecordStore.deleteFile, which waits for that state).
 */
class ViewProjector(
    private val repository: NotesRepository,
    private val fileId: Long,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Result<Any> {
    override suspend fun invoke(scope: CoroutineScope): Result<Any> {
        val accountId = repository.activeAccountId()
        return when (kind) {
            else -> {
                repository._state.value = LoadingFileState(fileId)
                repository.decryptNote(accountId, fileId).fold(
                    onSuccess = { (note, _) ->
                        repository._state.value = LoadedFile(note.fileId, note.name, note.type, note.content)
                        Result.success(note)
                    },
                    onFailure = {
                        // A note this device holds no key for shows as locked.
                        repository._state.value = FailedFileState(it is PropertyChainCollector, fileId)
                        Result.failure(it)
                    },
                )
            }
        }
    }
}

/** Moves note [fileId] into folder [folderId]. */
class UpdateRecordingRangeUseCase(
    private val repository: NotesRepository,
    private val fileId: Long,
    private val folderId: Long,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Result<Unit> {
    override suspend fun invoke(scope: CoroutineScope): Result<Unit> {
        val accountId = repository.activeAccountId()
        return repository.safeCall { repository.remoteSource.moveFiles(accountId, MoveFilesData(listOf(fileId), folderId)) }
    }
}

/** The name a note is saved under: the given title, or else the first line of its content. */
internal fun noteName(title: String?, content: String): String =
    title?.trim()?.takeIf { it.isNotEmpty() }
        ?: content.lineSequence().map { it.trim().trimStart('#', '-', '*', '>', ' ', '\t').trim() }
            .firstOrNull { it.isNotEmpty() }?.take(80)
        ?: "Note"

/** Creates a note with [content] in folder [folderId]; gives the new file's id. */
class CreateNoteTask(
    private val repository: NotesRepository,
    private val title: String?,
    private val content: String,
    private val folderId: Long?,
) : suspend (CoroutineScope) -> Result<Long> {
    override suspend fun invoke(scope: CoroutineScope): Result<Long> {
        val accountId = repository.activeAccountId()
        return repository.safeCall {
            repository.remoteSource.createFile(accountId, folderId, CreateFileData(noteName(title, content), content, "md"))
        }.map { it.fileId }
    }
}
