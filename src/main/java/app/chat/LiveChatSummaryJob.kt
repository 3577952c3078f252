package app.chat

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import ru.valvitro.recorder.core.network.rest.live.LiveChatContextData
import ru.valvitro.recorder.core.network.rest.live.LiveChatRecordingSummaryData
import kotlinx.serialization.json.JsonPrimitive

class LiveChatSummaryJob(
    private val repository: ChatSession,
    private val recordingId: Long,
    private val endTimeMs: Long,
    private val title: Any?,
    private val input: String?,
    private val context: Any?
) {

    suspend fun collect(collector: FlowCollector<Any?>) {

        // The kind must be a MeetingType here, otherwise this cast throws ClassCastException.
        val meetingType = title as MeetingType

        // getOrThrow rethrows a cache failure, so then nothing reaches the collector.
        val cached = repository.loadCached(recordingId, endTimeMs, meetingType).getOrThrow()

        val chatContext = LiveChatContextData(
            recordings = listOf(
                LiveChatRecordingSummaryData(
                    recordingId = recordingId,
                    label = JsonPrimitive(meetingType.title),
                    durationMs = JsonPrimitive(endTimeMs),
                    recordingType = JsonPrimitive(meetingType.name)
                )
            )
        )

        val eventProcessor = ChatEventProcessor(
            sessionId = cached,
            owner = repository,
            timeoutMs = 120_000L,
            sessionTitle = input!!,
            chatContext = chatContext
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
                title as String,
                input!!,
                context as LiveChatContextData
            )::send
        )
}
