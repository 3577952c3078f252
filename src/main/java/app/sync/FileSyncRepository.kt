package app.sync

import app.chat.TranscriptionMarker as UploadItem
import app.chat.UploadSource
import app.filesync.store.SyncStateHolder
import app.filesync.store.SyncStateStore
import app.recording2.findNameById
import app.ui.support.findItemIdByKey

/**
 * Роутинг [UploadSource]-операций через [SyncStateStore]. Когда file-sync
 * выключен — поведение [delegate] без изменений.
 *
 * Routing target per operation определяется индексом:
 * - `uploadBatch` — удаляет каждый найденный в индексе файл.
 * - `uploadChunk` — создаёт файл в папке по recordingId. Если recordingId-записи
 *   ещё нет в индексе (нет name для path) → деградация в delegate.
 * - `markUploaded` — обновляет найденные в индексе файлы, привязывая их к папке записи.
 *
 * Файлы, которых нет в индексе, уходят в delegate одним вызовом в конце.
 */
internal class FileSyncRepository(
    private val delegate: UploadSource,
    private val fileSync: SyncStateStore,
    private val state: SyncStateHolder,
) : UploadSource {
    /**
     * File-sync is used only while `state.busy` is true; otherwise every call goes to delegate
     * unchanged.
     */
    val isEnabled: Boolean get() = state.busy.value

    override suspend fun uploadBatch(filenames: List<UploadItem>): Result<Unit> {
        if (!isEnabled) return delegate.uploadBatch(filenames)
        // The index is read once, so every file in this call is matched against the same snapshot.
        val index = state.ops.value
        var firstError: Throwable? = null
        val unmatched = mutableListOf<UploadItem>()
        filenames.forEach { filename ->
            val pointId = findItemIdByKey(index, filename)
            if (pointId == null) {
                // Записи ещё нет в индексе — фолбэк через отдельный вызов delegate в конце.
                unmatched += filename
                return@forEach
            }
            val result = fileSync.deleteFile(pointId)
            // Only the first error is kept, and the loop goes on with the remaining files. Changes
            // already applied are not undone.
            if (result.isFailure && firstError == null) firstError = result.exceptionOrNull()
        }
        if (unmatched.isNotEmpty()) {
            // Unmatched files go to delegate in one call, after all indexed files. Its error is
            // reported only if no file-sync operation failed.
            delegate.uploadBatch(unmatched).onFailure { if (firstError == null) firstError = it }
        }
        firstError?.let { return Result.failure(it) }
        return Result.success(Unit)
    }

    override suspend fun uploadChunk(recordingId: Long?, filename: String): Result<Unit> {
        if (!isEnabled) return delegate.uploadChunk(recordingId, filename)
        val name = recordingId?.let { findNameById(state.ops.value, it) }
            ?: if (recordingId == null) "" else return delegate.uploadChunk(recordingId, filename)
        return fileSync.createFile(name, filename)
    }

    override suspend fun markUploaded(filenames: List<UploadItem>, recordingId: Long?): Result<Unit> {
        if (!isEnabled) return delegate.markUploaded(filenames, recordingId)
        val index = state.ops.value
        val name = recordingId?.let { findNameById(index, it) }
            ?: if (recordingId == null) "" else return delegate.markUploaded(filenames, recordingId)
        var firstError: Throwable? = null
        val unmatched = mutableListOf<UploadItem>()
        filenames.forEach { filename ->
            val pointId = findItemIdByKey(index, filename)
            if (pointId == null) {
                unmatched += filename
                return@forEach
            }
            val result = fileSync.updateFile(pointId, name)
            if (result.isFailure && firstError == null) firstError = result.exceptionOrNull()
        }
        if (unmatched.isNotEmpty()) {
            delegate.markUploaded(unmatched, recordingId).onFailure {
                if (firstError == null) firstError = it
            }
        }
        firstError?.let { return Result.failure(it) }
        return Result.success(Unit)
    }

}
