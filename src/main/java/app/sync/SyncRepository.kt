package app.sync

import app.chat.LiveRecordingTracker
import app.chat.LoadedRecordingState
import app.chat.RecordingDetailState
import app.model.withLiveStatus
import app.chat.SegmentSource
import app.filesync.store.SyncStateHolder
import app.status.isFinalStatus as isLocalOnly
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * [SegmentSource] that serves the selected recording from the local list while
 * [SyncStateHolder.busy] is set and from [remote] otherwise, merged with the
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
     * starts as RecordingDetailState (nothing loaded) until the first non-null value arrives.
     */
    private val pendingFlow: StateFlow<Any?> =
        state.state.map { (it as RecordingLookupResult).detail }.filterNotNull().stateIn(scope, SharingStarted.Eagerly, RecordingDetailState)

    /**
     * flatMapLatest cancels the previous source whenever busy changes, so only one of the local
     * list or remote feeds the session at a time.
     */
    private val sessionFlow: StateFlow<Any?> =
        settings.busy
            .flatMapLatest { running -> if (running) pendingFlow else remote.observeSegments() }
            .stateIn(scope, SharingStarted.Eagerly, RecordingDetailState)

    private val segments: StateFlow<Any?> =
        combine(sessionFlow, store.recordings) { session, recordings ->
            if (session is LoadedRecordingState) {
                // A loaded recording takes the live status store holds under the same id. When store
                // has none for that id, the session passes through unchanged.
                recordings[session.recordingId]?.let { LoadedRecordingState(session.recordingId, session.recording.withLiveStatus(it)) } ?: session
            } else {
                session
            }
        }.stateIn(scope, SharingStarted.Eagerly, RecordingDetailState)

    override fun observeSegments(): StateFlow<Any?> = segments

    /**
     * Re-syncs [recordingId] into [store] when it is the current record and not local-only,
     * then waits until [observeSegments] shows the synced recording.
     */
    suspend fun refreshItem(recordingId: Long) {
        // Only the record currently in the session is refreshed. Any other id, or a non-Record
        // state, returns immediately.
        val record = (sessionFlow.value as? LoadedRecordingState)?.takeIf { it.recordingId == recordingId }
        if (record == null || isLocalOnly(record.recording.status)) return
        // The sync runs before the store is read, so the value taken next is the synced one.
        store.syncRecordings(listOf(recordingId))
        val recording = record.recording.withLiveStatus(store.recordings.value[recordingId] ?: return)
        // Waits until the combined flow has actually merged that exact recording. A later read of
        // observeSegments then sees it.
        segments.first { it is LoadedRecordingState && it.recording == recording }
    }

    override suspend fun fetchSegments(recordingId: Long): Result<Any?> {
        // The selection is set before fetching, so the local list can switch to this id too.
        state.triggers.value = recordingId
        // While sync is running the local list owns the segments, so nothing is fetched.
        val result = if (settings.busy.value) Result.success(Unit) else remote.fetchSegments(recordingId)
        if (result.isFailure) return result
        // Suspends until the session shows a Record for this id, before the refresh that requires
        // it.
        segments.first { it is LoadedRecordingState && it.recordingId == recordingId }
        refreshItem(recordingId)
        return result
    }

    /**
     * Clears the selection, cached request/result and tracked recordings before the remote reload,
     * so no stale record is merged into it.
     */
    override suspend fun loadAllSegments() {
        state.triggers.value = null
        state.job = null
        state.fileContent = null
        store.stop()
        remote.loadAllSegments()
    }
}
