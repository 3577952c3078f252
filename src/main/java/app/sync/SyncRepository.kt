package app.sync

import app.chat.LiveRecordingTracker
import app.navigation.LoadingState
import app.chat.SegmentSource
import app.filesync.store.SyncStateHolder
import app.util.isLocalOnly
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

/**
 * [SegmentSource] that serves the selected recording from the local list while
 * [SyncStateHolder.opsFlow] is set and from [remote] otherwise, merged with the
 * recordings held by [store].
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SyncRepository(
    private val remote: SegmentSource,
    private val state: RecordingListStore,
    private val store: LiveRecordingTracker,
    private val settings: SyncStateHolder,
    scope: CoroutineScope,
) : SegmentSource {

    /**
     * Null emissions from the local list are dropped, so this keeps the last non-null state. It
     * starts as None until the first non-null value arrives.
     */
    private val pendingFlow: StateFlow<LoadingState> =
        state.items.filterNotNull().stateIn(scope, SharingStarted.Eagerly, LoadingState.None)

    /**
     * flatMapLatest cancels the previous source whenever opsFlow changes, so only one of the local
     * list or remote feeds the session at a time.
     */
    private val sessionFlow: StateFlow<LoadingState> =
        settings.opsFlow
            .flatMapLatest { running -> if (running) pendingFlow else remote.observeSegments }
            .stateIn(scope, SharingStarted.Eagerly, LoadingState.None)

    override val observeSegments: StateFlow<LoadingState> =
        combine(sessionFlow, store.recordings) { session, recordings ->
            if (session is LoadingState.Record) {
                // A Record takes the recording held by store under the same id. When store has
                // none for that id, the session passes through unchanged.
                recordings[session.id]?.let { session.copy(recording = it) } ?: session
            } else {
                session
            }
        }.stateIn(scope, SharingStarted.Eagerly, LoadingState.None)

    /**
     * Re-syncs [recordingId] into [store] when it is the current record and not local-only,
     * then waits until [observeSegments] shows the synced recording.
     */
    suspend fun refreshItem(recordingId: Long) {
        // Only the record currently in the session is refreshed. Any other id, or a non-Record
        // state, returns immediately.
        val record = (sessionFlow.value as? LoadingState.Record)?.takeIf { it.id == recordingId }
        if (record == null || isLocalOnly(record.recording.status)) return
        // The sync runs before the store is read, so the value taken next is the synced one.
        store.syncRecordings(listOf(recordingId))
        val recording = store.recordings.value[recordingId] ?: return
        // Waits until the combined flow has actually merged that exact recording. A later read of
        // observeSegments then sees it.
        observeSegments.first { it is LoadingState.Record && it.recording == recording }
    }

    override suspend fun fetchSegments(recordingId: Long): Result<Unit> {
        // The selection is set before fetching, so the local list can switch to this id too.
        state.selectedId.value = recordingId
        // While sync is running the local list owns the segments, so nothing is fetched.
        val result = if (settings.opsFlow.value) Result.success(Unit) else remote.fetchSegments(recordingId)
        // Suspends until the session shows a Record for this id, before the refresh that requires
        // it.
        observeSegments.first { it is LoadingState.Record && it.id == recordingId }
        refreshItem(recordingId)
        return result
    }

    /**
     * Clears the selection, cached request/result and tracked recordings before the remote reload,
     * so no stale record is merged into it.
     */
    override suspend fun loadAllSegments() {
        state.selectedId.value = null
        state.lastRequest = null
        state.lastResult = null
        store.reset()
        remote.loadAllSegments()
    }
}
