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
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import ru.valvitro.recorder.core.network.rest.dto.UpdateSpeakerData
import transcript.recordingIdOrNull
import transcript.toTranscript

class TranscriptsRepository(
    internal val api: StatusApi,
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
     * Starts at TranscriptsIdle; loadMeeting writes the transcript's state (RecordingSyncCoroutine.kt's syncTranscript),
     * updateMeeting the renamed transcript.
     */
    private val transcriptsState = MutableStateFlow<Any?>(TranscriptsIdle)

    val transcriptsFlow = transcriptsState.asStateFlow()

    internal val state: MutableStateFlow<Any?> get() = transcriptsState

    /** The user store the account is read from. */
    internal val session: AppSettings get() = dao


    /**
     * Renames a speaker (UpdateSpeakerData: the speaker's id as the old name, the new name); the answer is applied only
     * while the state still refers to this recording, so a late answer cannot overwrite another recording now shown
     * (RecorderTaskCoroutine's KIND_UPDATE_TRANSCRIPT).
     */
    internal suspend fun renameSpeaker(recordingId: Long, speakerId: String, name: String): Result<Unit> {
        val accountId = session.accountId.filterNotNull().first()
        @Suppress("UNCHECKED_CAST")
        return safeApiCall { UpdateRecordingJob(this, accountId, recordingId, speakerId, name).updateSpeaker() as retrofit2.Response<ru.valvitro.recorder.core.network.rest.dto.RecordingTranscriptionData> }.map { doc ->
            val id = state.value.recordingIdOrNull()
            if (id != null && id == recordingId) state.value = Loaded(recordingId, doc.toTranscript())
        }
    }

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
                syncTranscript(meetingId)
            }
        }

    override suspend fun updateMeeting(
        meetingId: Long,
        text: String,
        meetingTitle: String?,
    ): Result<Any?> =
        mutex.withLock {
            withContext(dispatcher) {
                renameSpeaker(meetingId, text, meetingTitle.orEmpty())
            }
        }
}
