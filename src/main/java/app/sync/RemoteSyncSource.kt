package app.sync

import app.chat.RecordingDocumentsRepositoryApi
import app.chat.RecordingDocumentsState
import app.filesync.store.SyncStateHolder
import app.filesync.store.SyncStateStore
import app.util.awaitFirst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import ru.valvitro.recorder.core.filesync.FileSyncStore

/**
 * Recording documents source: while offline, documents come from the local copy
 * and edits go to the local file sync when the recording is in the library index.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class RemoteSyncSource(
    private val inner: RecordingDocumentsRepositoryApi,
    private val store: DocumentSyncStore,
    private val fileSync: SyncStateStore,
    private val syncState: SyncStateHolder,
    scope: CoroutineScope,
) : RecordingDocumentsRepositoryApi {

    /**
     * Offline view of the shared store, Idle until the store first emits.
     */
    private val offlineState: StateFlow<RecordingDocumentsState> = store.state
        .map { it.documents }
        .stateIn(scope, SharingStarted.Eagerly, RecordingDocumentsState.Idle)

    /**
     * The busy flag picks the source; when it changes, flatMapLatest drops the old one.
     */
    override val state: StateFlow<RecordingDocumentsState> = syncState.busy
        .flatMapLatest { offline -> if (offline) offlineState else inner.state }
        .stateIn(scope, SharingStarted.Eagerly, RecordingDocumentsState.Idle)

    override suspend fun onEnter() {
        store.selectedRecordingId.value = null
        // This store is shared with the meetings source, which clears the same fields.
        store.openedDocuments = null
        store.openedMeetings = null
        inner.onEnter()
    }

    fun isOffline(): Boolean = syncState.busy.value

    override suspend fun openRecording(recordingId: Long): Result<Unit> {
        store.selectedRecordingId.value = recordingId
        val result = if (isOffline()) Result.success(Unit) else inner.openRecording(recordingId)
        // Offline, the store must produce Loaded for this id after the selection above.
        awaitFirst(state) { it is RecordingDocumentsState.Loaded && it.recordingId == recordingId }
        return result
    }

    override suspend fun saveDocument(recordingId: Long, documentId: String, content: String): Result<Unit> {
        if (isOffline()) {
            // Offline edits go to local file sync only when the index holds this recording. The
            // first match wins, and without one the upstream repository is used. fileSync must be
            // a FileSyncStore, or the cast throws ClassCastException.
            val entry = syncState.index.value.entries.firstOrNull { it.recordingId == recordingId }
            if (entry != null) {
                return (fileSync as FileSyncStore).saveDocument(entry.localId, documentId, content)
            }
            return inner.saveDocument(recordingId, documentId, content)
        }
        return inner.saveDocument(recordingId, documentId, content)
    }

    override suspend fun deleteDocument(recordingId: Long, documentId: String): Result<Unit> {
        if (isOffline()) {
            // Same routing as saveDocument: the first index entry, else upstream.
            val entry = syncState.index.value.entries.firstOrNull { it.recordingId == recordingId }
            if (entry != null) {
                return (fileSync as FileSyncStore).deleteDocument(entry.localId, documentId)
            }
            return inner.deleteDocument(recordingId, documentId)
        }
        return inner.deleteDocument(recordingId, documentId)
    }

    override suspend fun documentContent(recordingId: Long, documentId: String): Result<String> {
        if (!isOffline()) return inner.documentContent(recordingId, documentId)
        // Offline, content comes only from the loaded state for this same recording. Any other
        // state, recording or missing document gives a failure.
        val content = (state.value as? RecordingDocumentsState.Loaded)
            ?.takeIf { it.recordingId == recordingId }
            ?.documents
            ?.firstOrNull { it.id == documentId }
            ?.content
        if (content != null) return Result.success(content)
        return Result.failure(
            IllegalStateException("document $documentId is not in the local copy of recording $recordingId"),
        )
    }
}
