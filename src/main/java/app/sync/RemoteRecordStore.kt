/*
 * Wraps a TranscriptStore so that while settings.busy is true, reads and writes use the local copy
 * (TransferRepository) and the SyncStateStore; otherwise they go to the delegate. Names and folder
 * ids come from the current settings.ops snapshot, and a failed lookup falls back to the delegate.
 * localStore.progress holds an id set by saves and deletes and is cleared on reload. changes()
 * exposes one eager StateFlow that switches between the local and delegate states.
 */
package app.sync

import app.chat.FailedFileState
import app.chat.FileState
import app.chat.LoadedFile
import app.chat.NoteContent
import app.chat.NoteTitles
import app.chat.NotesListState
import app.chat.TranscriptStore
import app.filesync.store.SyncStateHolder
import app.filesync.store.SyncStateStore
import app.recording2.findFolderIdByName
import app.recording2.findNameById
import app.ui2.RecordIdPredicate
import app.util.FlowFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

class RemoteRecordStore(
    private val delegate: TranscriptStore,
    private val localStore: TransferRepository,
    private val remote: SyncStateStore,
    private val settings: SyncStateHolder,
    scope: CoroutineScope,
) : TranscriptStore {
    public override fun changes(): StateFlow<FileState> = flow

    public override suspend fun loadAllFiles() {
        // Clears the progress id on every reload, busy or not, before the delegate loads.
        localStore.progress.value = null
        delegate.loadAllFiles()
    }

    public override suspend fun loadFile(id: Long): Any? = if (!isEnabled()) {
        delegate.loadFile(id)
    } else {
        // While busy, the note is read by running TransferLambda for id on localStore.scope. Only
        // a LoadedFile counts as readable; any other result becomes a failure Result.
        withContext(
            localStore.scope,
            TransferLambda(localStore, id, null, 0) as suspend CoroutineScope.() -> Any?,
        ).let { record ->
            if (record is LoadedFile) {
                val snapshot = settings.ops.value
                /**
                 * The document whose fileId matches gives a folderPath, and findFolderIdByName
                 * turns that path into an id. With no matching document, uiId is null.
                 */
                val docInfo = snapshot.documents.find { it.fileId == record.fileId }
                val uiId = docInfo?.let { findFolderIdByName(snapshot, it.folderPath) }
                Result.success(NoteContent(record.fileId, record.name, record.type, record.content, uiId))
            } else {
                Result.failure(
                    IllegalStateException(
                        "note $id is not readable in the local copy",
                    ),
                )
            }
        }
    }

    public override suspend fun saveSummary(path: String, id: Long?, title: String?): Any? =
        if (!isEnabled()) {
            delegate.saveSummary(path, id, title)
        } else {
            // A null targetPath, meaning id has no name in the ops snapshot, sends the save to the
            // delegate even while busy.
            val targetPath = findNameById(settings.ops.value, id)
            if (targetPath == null) {
                delegate.saveSummary(path, id, title)
            } else {
                // A blank title counts as missing. For example, "  " trims to empty, so the name
                // falls back to NoteTitles.titleFrom(path).
                val fileName = title?.trim()?.takeIf { it.isNotEmpty() } ?: NoteTitles.titleFrom(path)
                remote.createFolder(targetPath, fileName, "md", path).also {
                    // On success, the returned value is recorded as the progress id.
                    if (it.isSuccess) localStore.progress.value = (it as Result<Any?>).getOrThrow() as Long
                }
            }
        }

    public override suspend fun saveSegment(id: Long, path: String, title: String?): Any? =
        if (!isEnabled()) {
            delegate.saveSegment(id, path, title)
        } else {
            val newName = title?.trim()?.takeIf { it.isNotEmpty() } ?: NoteTitles.titleFrom(path)
            remote.moveFile(id, newName, path)
        }

    public override suspend fun deleteFile(id: Long): Any? {
        localStore.progress.value = id
        return if (!isEnabled()) {
            delegate.deleteFile(id)
        } else {
            // Suspends until the merged flow emits a state accepted by RecordIdPredicate for this
            // id. A FailedFileState yields a failure; any other matched state yields success.
            val matched = FlowFactory.awaitFirst(flow, RecordIdPredicate(id, 4))
            if (matched is FailedFileState) {
                Result.failure(
                    IllegalStateException(
                        "note $id is not readable in the local copy",
                    ),
                )
            } else {
                Result.success(Unit)
            }
        }
    }

    public override suspend fun updateRange(rangeId: Long, fileId: Long): Any? =
        if (!isEnabled()) {
            delegate.updateRange(rangeId, fileId)
        } else {
            // Uses remote.updateFile when fileId has a name in the ops snapshot, otherwise the
            // delegate.
            findNameById(settings.ops.value, fileId)?.let { remote.updateFile(rangeId, it) }
                ?: delegate.updateRange(rangeId, fileId)
        }

    /**
     * While busy it mirrors the local copy's file state; otherwise the delegate's.
     */
    private val flow: StateFlow<FileState> = settings.busy
        .flatMapLatest { if (it) localStore.state as StateFlow<FileState> else delegate.changes() as StateFlow<FileState> }
        .stateIn(scope, SharingStarted.Eagerly, NotesListState)

    /**
     * Busy mode is read per call, so each method picks its route when it starts.
     */
    private fun isEnabled(): Boolean = settings.busy.value

    private companion object
}
