/*
 * Wraps an upstream meetings source and exposes one state that follows the local store while
 * syncState.busy is true and the upstream state otherwise. The state switches source every time
 * the flag changes. Loading a meeting publishes the id to the store and asks upstream only when
 * online. It then waits until the merged state reports Loaded for that id. Fetching resets the
 * store's trigger, job and file content before delegating.
 */
package app.sync

import app.chat.MeetingSource as RecordingMeetingsRepositoryApi
import app.chat.Loaded
import app.chat.TranscriptsIdle
import app.flow.SwitchingMapper
import app.filesync.store.SyncStateHolder
import app.util.awaitFirst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.stateIn

/**
 * Meetings source: the local copy wins while offline. Edits always go to the
 * upstream repository.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class LocalSyncSource(
    private val inner: RecordingMeetingsRepositoryApi,
    private val store: RecordingListStore,
    private val syncState: SyncStateHolder,
    scope: CoroutineScope,
) : RecordingMeetingsRepositoryApi {

    /**
     * Shared eagerly, so the mapped local state is already current when offline mode switches on.
     */
    private val offlineState: StateFlow<Any?> = store.state
        .transform<Any?, Any?> { SwitchingMapper(this, 10).emit(it) }
        .stateIn(scope, SharingStarted.Eagerly, TranscriptsIdle)

    /**
     * flatMapLatest drops the previous source on each flag change, so only one source feeds state
     * at a time.
     */
    private val state: StateFlow<Any?> = syncState.busy
        .flatMapLatest { offline -> if (offline) offlineState else inner.flowState() }
        .stateIn(scope, SharingStarted.Eagerly, TranscriptsIdle)

    override fun flowState(): StateFlow<Any?> = state

    override suspend fun fetchMeetings() {
        store.triggers.value = null
        store.job = null
        store.fileContent = null
        inner.fetchMeetings()
    }

    override suspend fun loadMeeting(recordingId: Long): Result<Any?> {
        store.triggers.value = recordingId
        // Offline, success is assumed and the Loaded value has to come from the store, driven by
        // the trigger set above.
        val result = if (syncState.busy.value) Result.success(Unit) else inner.loadMeeting(recordingId)
        if (result.isFailure) return result
        // A successful load waits here, so callers see the loaded meeting in state once this
        // returns.
        awaitFirst(state) { it is Loaded && it.recordingId == recordingId }
        return result
    }

    override suspend fun updateMeeting(docId: Long, displayName: String, markdown: String?): Result<Any?> {
        return inner.updateMeeting(docId, displayName, markdown)
    }
}
