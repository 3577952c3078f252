package app.chat

import ru.valvitro.recorder.core.network.rest.live.LiveChatContextData
import ru.valvitro.recorder.core.network.rest.live.LiveChatMessageData

/**
 * Sends one live chat message together with its context.
 */
class SendLiveChatMessage(
    private val repository: ChatSession,
    private val sessionId: Long,
    private val chatId: Long,
    private val messageId: String,
    private val text: String,
    private val context: LiveChatContextData,
) : suspend () -> retrofit2.Response<Unit> {
    /** What the request helper (safeCall) runs. */
    override suspend fun invoke() = send()

    /**
     * messageId is passed through unchanged, and the result is whatever database.send returns.
     */
    suspend fun send() = repository.database.send(
        sessionId,
        chatId,
        LiveChatMessageData(text = text, requestId = messageId, context = context),
    )
}
