/*
 * Feeds a chat session's remote event stream into a ChatEventCollector, wrapped in a
 * MultiCollector that is also given the chat id. The caller creates and owns every piece of
 * mutable state passed in: the mutex, message and state references, event queue, flag and output
 * channel. The collector works on those same objects, so the caller sees its changes.
 */
package app.chat

import app.eventbus.EventBusEvent
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.sync.Mutex

internal suspend fun CoroutineScope.transcriptCollector(
    chatSession: ChatSession,
    chatId: String,
    mutex: Mutex,
    prompt: String,
    messageRef: AtomicReference<String?>,
    items: ArrayDeque<Pair<String, EventBusEvent>>,
    flagRef: AtomicBoolean,
    stateRef: AtomicReference<String>,
    channel: ProducerScope<String>,
    timestamp: Long,
) {
    // Suspends until eventChannel_ completes or this coroutine is cancelled, and each emitted
    // event passes through the MultiCollector.
    chatSession.remote.eventChannel_.collect(
        app.flow.MultiCollector(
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
