package app.chat

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import ru.valvitro.recorder.core.network.rest.live.LiveChatContextData
import ru.valvitro.recorder.core.network.rest.live.LiveChatRecordingSummaryData

class LiveChatSummaryJob(
    private val repository: ChatSession,
    private val recordingId: Long,
    private val endTimeMs: Long,
    private val title: Any?,
    private val input: String?,
    private val context: Any?
) : suspend (FlowCollector<Any?>) -> Unit {

    /** What BlockFlow runs: the job's collect. */
    override suspend fun invoke(collector: FlowCollector<Any?>) = collect(collector)

    suspend fun collect(collector: FlowCollector<Any?>) {

        // The meeting type (DefaultLiveSessionFactory passes MeetingType.LIVE); any other value throws ClassCastException.
        val meetingType = title as MeetingType

        // getOrThrow rethrows a cache failure, so then nothing reaches the collector.
        val cached = repository.loadCached(recordingId, endTimeMs, meetingType).getOrThrow()

        val chatContext = LiveChatContextData(
            recordings = listOf(
                LiveChatRecordingSummaryData(
                    recordingId = recordingId,
                    label = JsonNull,
                    durationMs = JsonPrimitive(endTimeMs),
                    recordingType = JsonNull
                )
            )
        )

        // The question (with its context) goes to the recording's live chat; the answer is awaited as long as a
        // chat answer is (120 s).
        val eventProcessor = ChatEventProcessor(
            cached,
            repository,
            120_000L,
            input.orEmpty(),
            chatContext
        )

        // Forwards every event from the processor's channel flow until that flow completes.
        collector.emitAll(
            channelFlow { eventProcessor.run(this) }
        )
    }

    suspend fun send() =
        repository.safeCall(
            SendLiveChatMessage(
                repository,
                recordingId,
                endTimeMs,
                title.toString(),
                input.orEmpty(),
                context as LiveChatContextData
            )
        )
}
