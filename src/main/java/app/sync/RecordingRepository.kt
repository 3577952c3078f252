package app.sync

import app.chat.LiveRecordingTracker
import app.chat.RecordingRepositoryApi
import app.chat.RecordingsState
import app.filesync.FileSyncOrchestrator
import app.filesync.store.SyncStateHolder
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
        .flatMapLatest { offline -> if (offline) store.state else inner.state }
        .stateIn(scope, SharingStarted.Eagerly, inner.state.value)

    /**
     * Summary fields always come from the link tracker, whichever source is active.
     */
    override val state: StateFlow<RecordingsState> =
        combine(sourceState, recordingLink.state) { recordings, recordingLinkState ->
            recordings.copy(
                summaries = recordingLinkState.summaries,
                summaryRecordingId = recordingLinkState.recordingId,
                summaryLoadingIds = recordingLinkState.loadingIds,
                summaryErrorIds = recordingLinkState.errorIds,
            )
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

    override suspend fun onEnter() {
        // Selection is cleared and link tracking stopped before the upstream repository's onEnter
        // runs.
        store.selectedRecordingId.value = null
        recordingLink.stop()
        inner.onEnter()
    }

    override suspend fun refresh(): Result<Unit> {
        val result = if (isOffline()) {
            op.syncRequests.trySend(Unit)
            Result.success(Unit)
        } else {
            inner.refresh()
        }
        // Reads the merged state as it is once refresh returns. Only recordings with a non-blank
        // remoteFileId get watched.
        val ids = state.value.recordings
            .filter { !it.remoteFileId.isBlank() }
            .map { it.id }
        recordingLink.watch(ids)
        return result
    }

    fun isOffline(): Boolean = syncState.busy.value

    override suspend fun openRecording(id: Long?): Result<Unit> {
        // Set before the wait, so the offline store can surface this recording.
        store.selectedRecordingId.value = id
        val result = if (isOffline()) Result.success(Unit) else inner.openRecording(id)
        // Waits until the merged state shows the requested recording.
        awaitFirst(state, IdMatchPredicate(1, id))
        return result
    }

    override suspend fun loadMore(): Result<Unit> {
        // Offline, paging is a no-op that reports success.
        if (isOffline()) return Result.success(Unit)
        return inner.loadMore()
    }
}
