package app.chat

import api.ChunkApi
import api.FileApi
import api.FileMoveApi
import app.collectors.EventHub
import android.util.Log
import java.util.ArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import retrofit2.Response
import ru.valvitro.recorder.core.network.rest.dto.MoveRecordingsFoldersData

/**
 * The library's item operations (app/di case 107, bound as UploadSource; missing from the tree, written from its
 * callers): deleting items, moving them into a folder, creating a folder. Items are notes (NoteState, by file id)
 * and recordings (RecordingSnapshot, by recording id).
 */
class LibraryItemsRepository(
    val localStore: FileMoveApi,
    val recordingApi: ChunkApi,
    val linkStore: FileApi,
    val sessionStore: UserRepository,
    val dispatcher: CoroutineDispatcher,
    eventHub: EventHub,
) : BaseRepository("LibraryItemsRepository", eventHub), UploadSource {

    private suspend fun accountId(): Long = sessionStore.activeAccountId.filterNotNull().first()

    /** Deletes every item; deletion goes on past a failure and the first failure is returned. */
    override suspend fun uploadBatch(items: List<TranscriptionMarker>): Result<Unit> = withContext(dispatcher) {
        val accountId = accountId()
        var firstFailure: Throwable? = null
        for (item in items) {
            val result = when (item) {
                is NoteState -> safeCall { localStore.deleteFile(accountId, item.fileId) }
                is RecordingSnapshot -> safeCall { recordingApi.deleteRecording(accountId, item.recordingId) }
                else -> Result.failure(IllegalArgumentException("not a library item: $item"))
            }
            if (firstFailure == null) firstFailure = result.exceptionOrNull()
        }
        Log.i(tag, "delete items=${items.size} failed=${firstFailure != null}")
        firstFailure?.let { Result.failure(it) } ?: Result.success(Unit)
    }

    /** Moves the items into [folderId] (the account's root folder when null): notes in one call, recordings in another. */
    override suspend fun markUploaded(items: List<TranscriptionMarker>, folderId: Long?): Result<Unit> = withContext(dispatcher) {
        val accountId = accountId()
        val target = folderId ?: safeCall { linkStore.listRecordings(accountId) }.map { it.folderId }
            .getOrElse { return@withContext Result.failure(it) }
        val fileIds = ArrayList(items.filterIsInstance<NoteState>().map { it.fileId })
        val recordingIds = items.filterIsInstance<RecordingSnapshot>().map { it.recordingId }
        if (fileIds.isNotEmpty()) {
            safeCall { @Suppress("UNCHECKED_CAST") (moveFiles(accountId, fileIds, target) as Response<Unit>) }
                .onFailure { return@withContext Result.failure(it) }
        }
        if (recordingIds.isNotEmpty()) {
            safeCall { recordingApi.moveRecordings(accountId, MoveRecordingsFoldersData(target, recordingIds)) }
                .onFailure { return@withContext Result.failure(it) }
        }
        Result.success(Unit)
    }

    /** Creates folder [name] under [folderId] (the root when null). */
    override suspend fun uploadChunk(folderId: Long?, name: String): Result<Unit> = withContext(dispatcher) {
        val accountId = accountId()
        safeCall { @Suppress("UNCHECKED_CAST") (createFolder(accountId, name, folderId) as Response<Any>) }.map { }
    }
}
