package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

internal suspend fun CoroutineScope.transcriptCollector(
    chatSession: ChatSession,
    chatId: String,
    mutex: Mutex,
    prompt: String,
    messageRef: kotlin.jvm.internal.v_2,
    items: ca.j,
    flagRef: kotlin.jvm.internal.r_2,
    stateRef: kotlin.jvm.internal.v_2,
    channel: bb.s_2,
    timestamp: Long,
) {
    // Suspends until the events flow completes or this coroutine is cancelled, so callers should
    // launch it separately.
    chatSession.transcriptSource.events.collect(
        cb.u_2(
            ChatEventCollector(
                mutex,
                prompt,
                messageRef,
                items,
                flagRef,
                stateRef,
                channel,
                timestamp,
            ),
            chatId,
            8,
        ),
    )
}
