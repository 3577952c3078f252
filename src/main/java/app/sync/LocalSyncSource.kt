package app.sync

import app.chat.RecordingMeetingsRepositoryApi
import app.chat.RecordingMeetingsState
import app.filesync.store.SyncStateHolder
import app.util.awaitFirst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Meetings source: the local copy wins while offline. Edits always go to the
 * upstream repository.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class LocalSyncSource(
    private val inner: RecordingMeetingsRepositoryApi,
    private val store: DocumentSyncStore,
    private val syncState: SyncStateHolder,
    scope: CoroutineScope,
) : RecordingMeetingsRepositoryApi {

    /**
     * Offline view of the shared store, Idle until the store first emits.
     */
    private val offlineState: StateFlow<RecordingMeetingsState> = store.state
        .map { it.meetings }
        .stateIn(scope, SharingStarted.Eagerly, RecordingMeetingsState.Idle)

    /**
     * The busy flag picks the source; flatMapLatest drops the source that is no longer active.
     */
    override val state: StateFlow<RecordingMeetingsState> = syncState.busy
        .flatMapLatest { offline -> if (offline) offlineState else inner.state }
        .stateIn(scope, SharingStarted.Eagerly, RecordingMeetingsState.Idle)

    override suspend fun onEnter() {
        store.selectedRecordingId.value = null
        // The document fields are cleared too, since this store is shared with the documents
        // source.
        store.openedDocuments = null
        store.openedMeetings = null
        inner.onEnter()
    }

    override suspend fun openMeeting(recordingId: Long): Result<Unit> {
        store.selectedRecordingId.value = recordingId
        // Offline, the store must produce Loaded for this id after the selection above.
        val result = if (syncState.busy.value) Result.success(Unit) else inner.openMeeting(recordingId)
        awaitFirst(state) { it is RecordingMeetingsState.Loaded && it.recordingId == recordingId }
        return result
    }

    override suspend fun saveMeetingEdit(docId: Long, displayName: String, markdown: String): Result<Unit> {
        // Sent upstream even while offline; there is no local path for meeting edits.
        return inner.saveMeetingEdit(docId, displayName, markdown)
    }
}
