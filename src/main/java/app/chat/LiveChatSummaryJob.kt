package app.chat

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import ru.valvitro.recorder.core.network.rest.live.LiveChatContextData
import ru.valvitro.recorder.core.network.rest.live.LiveChatRecordingSummaryData

class LiveChatSummaryJob(
    private val repository: ChatSession,
    private val recordingId: Long,
    private val endTimeMs: Long,
    private val title: String,
    private val input: String?,
    private val context: Any?
) {

    suspend fun collect(collector: FlowCollector<Any?>) {

        // The context must be a MeetingType here, otherwise this cast throws ClassCastException.
        val meetingType = context as MeetingType

        // getOrThrow rethrows a cache failure, so then nothing reaches the collector.
        val cached = repository.loadCached(recordingId, endTimeMs, meetingType).getOrThrow()

        val chatContext = LiveChatContextData(
            liveChatRecordingSummaryData = listOf(
                LiveChatRecordingSummaryData(
                    recordingId = endTimeMs,
                    recordingSummary = emptyList(),
                    recordingTitle = emptyList(),
                    recordingTime = emptyList()
                )
            )
        )

        val eventProcessor = ChatEventProcessor(
            messages = cached,
            chatSession = repository,
            recordingId = recordingId,
            folderId = title,
            callback = chatContext
        )

        // Forwards every event from the processor's channel flow until that flow completes.
        collector.emitAll(
            channelFlow(eventProcessor)
        )
    }

    suspend fun send() =
        repository.safeCall(
            SendLiveChatMessage(
                chatSession = repository,
                recordingId = recordingId,
                requestId = endTimeMs,
                messageText = title,
                prompt = input,
                context = context as LiveChatContextData
            )
        )
}
