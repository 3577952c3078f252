/*
 * Serves recording segments through one StateFlow. loadAllSegments resets the state to
 * RecordingDetailState. fetchSegments runs syncRecording on the injected dispatcher. Both methods
 * hold the same mutex, so a reset and a sync never overlap, and observers receive only the
 * read-only view of the state.
 */
package app.chat

import api.ChunkApi
import app.collectors.EventHub
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class RecordingDetailRepository(
    internal val api: ChunkApi,
    private val store: AppSettings,
    private val context: CoroutineDispatcher,
    eventHub: EventHub
) : BaseRepository("RecordingDetailRepository", eventHub), SegmentSource {

    /**
     * The lock stays held across the dispatcher switch, so a second fetch waits until the first
     * sync finishes.
     */
    private val mutex = Mutex()
    /**
     * The state is typed Any? and starts at the RecordingDetailState object. It is internal, so
     * other code in the module can write to it.
     */
    internal val state = MutableStateFlow<Any?>(RecordingDetailState)
    private val stateFlow: StateFlow<Any?> = state.asStateFlow()

    /** The user store the account is read from (RecordingSyncCoroutine.kt's syncRecording). */
    internal val session: AppSettings get() = store


    override suspend fun loadAllSegments() {
        mutex.withLock {
            state.value = RecordingDetailState
        }
    }

    override fun observeSegments(): StateFlow<Any?> = stateFlow

    override suspend fun fetchSegments(recordingId: Long): Result<Any?> =
        mutex.withLock {
            withContext(context) {
                syncRecording(recordingId)
            }
        }
}
