package app.sync

import app.chat.LiveRecordingTracker
import app.chat.SyncSourceV2 as RecordingRepositoryApi
import app.chat.RecordingsState
import app.filesync.FileSyncOrchestrator
import app.filesync.store.SyncStateHolder
import app.model.withLiveStatus
import app.util.awaitFirst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Serves recordings from the local store while offline and from the upstream
 * repository otherwise, merged with the recording link state.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class RecordingRepository(
    private val inner: RecordingRepositoryApi,
    private val store: RecordingSyncStore,
    private val recordingLink: LiveRecordingTracker,
    private val syncState: SyncStateHolder,
    private val op: FileSyncOrchestrator,
    scope: CoroutineScope,
) : RecordingRepositoryApi {

    /**
     * The busy flag picks the source; flatMapLatest stops collecting the old source when it flips.
     * inner's current value is the start value.
     */
    private val sourceState: StateFlow<RecordingsState> = syncState.busy
        .flatMapLatest { offline -> (if (offline) store.state else inner.flowState()) as StateFlow<RecordingsState> }
        .stateIn(scope, SharingStarted.Eagerly, inner.flowState().value as RecordingsState)

    /**
     * Live statuses always come from the link tracker, whichever source is active.
     */
    private val state: StateFlow<RecordingsState> =
        combine(sourceState, recordingLink.recordings) { recordings, recordingLinkState ->
            // An empty map leaves the state as it is; otherwise every recording gets its live entry (or none).
            if (recordingLinkState.isEmpty()) recordings
            else recordings.copy(recordings = recordings.recordings.map { it.withLiveStatus(recordingLinkState[it.recordingId]) })
        }
            .stateIn(scope, SharingStarted.Eagerly, sourceState.value)

    init {
        // Requests a local sync whenever offline mode is switched on.
        scope.launch {
            syncState.busy.collect { offline ->
                if (offline) op.syncRequests.trySend(Unit)
            }
        }
    }

    override fun flowState(): StateFlow<RecordingsState> = state

    override suspend fun clearCache() {
        // Selection is cleared and link tracking stopped before the upstream repository's clearCache
        // runs.
        store.folderFilter.value = null
        recordingLink.stop()
        inner.clearCache()
    }

    override suspend fun syncAll(): Result<Unit> {
        val result = if (isOffline()) {
            op.syncRequests.trySend(Unit)
            Result.success(Unit)
        } else {
            inner.syncAll()
        }
        // Reads the merged state as it is once refresh returns. Only recordings with a server
        // file (mainFileId) get watched.
        val ids = state.value.recordings
            .filter { it.mainFileId != null }
            .map { it.recordingId }
        recordingLink.syncRecordings(ids)
        return result
    }

    fun isOffline(): Boolean = syncState.busy.value

    override suspend fun syncRecording(id: Long?): Result<Unit> {
        // Set before the wait, so the offline store can surface this recording.
        store.folderFilter.value = id
        val result = if (isOffline()) Result.success(Unit) else inner.syncRecording(id)
        // Waits until the merged state shows the requested recording.
        awaitFirst(state, IdMatchPredicate(1, id))
        return result
    }

    override suspend fun fetchRecordings(): Any? {
        // Offline, paging is a no-op that reports success.
        if (isOffline()) return Result.success(Unit)
        return inner.fetchRecordings()
    }
}
