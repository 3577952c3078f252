package app.chat

import api.StatusApi
import app.collectors.EventHub
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class TranscriptsRepository(
    private val api: StatusApi,
    private val dao: AppSettings,
    private val dispatcher: CoroutineDispatcher,
    eventHub: EventHub,
) : BaseRepository("TranscriptsRepository", eventHub),
    MeetingSource {
    /**
     * One mutex serialises reset, load and update, so none of them overlap.
     */
    private val mutex = Mutex()

    /**
     * Starts at TranscriptsIdle; loadMeeting and updateMeeting never write this state.
     */
    private val transcriptsState = MutableStateFlow<Any?>(TranscriptsIdle)

    val transcriptsFlow = transcriptsState.asStateFlow()

    // Resets the state back to its initial value.
    override suspend fun fetchMeetings() =
        mutex.withLock {
            transcriptsState.value = TranscriptsIdle
        }

    override fun flowState(): StateFlow<Any?> = transcriptsFlow

    override suspend fun loadMeeting(meetingId: Long): Result<Any?> =
        mutex.withLock {
            // The lock is taken before switching dispatcher, so it spans the whole API call.
            withContext(dispatcher) {
                // API exceptions come back as a failed Result instead of being thrown.
                runCatching { api.getTranscript(meetingId) }
            }
        }

    override suspend fun updateMeeting(
        meetingId: Long,
        text: String,
        meetingTitle: String?,
    ): Result<Any?> =
        mutex.withLock {
            withContext(dispatcher) {
                runCatching { api.updateTranscript(meetingId, text, meetingTitle) }
            }
        }
}
