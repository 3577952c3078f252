/*
 * Serializes incoming event-bus events under a shared mutex and routes them to ChatEventProcessor.
 * A chat.started event whose request_id equals runId hands the shared references and its run_id to
 * processChatEvents, and every other chat.started event is dropped. Any other event is queued in
 * pendingRequestRef while requestIdRef is still null. Once it is set, such an event goes to
 * handleChatEvent when its run_id matches and is ignored otherwise.
 */
package app.chat

import app.eventbus.EventBusEvent
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.chat.ChatEventProcessor.Companion as ViewHelpers

/** Collects chat event-bus events and routes chat.started into processor. */
class ChatEventCollector(
    private val mutex: Mutex,
    private val runId: String,
    private val requestIdRef: AtomicReference<String?>,
    private val pendingRequestRef: ArrayDeque<Pair<String, EventBusEvent>>,
    private val eventBuffer: AtomicBoolean,
    private val pendingRef: AtomicReference<String>,
    private val processorRef: ProducerScope<String>,
    private val sequence: Long,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The unchecked cast throws ClassCastException for any value that is not an EventBusEvent,
        // so the upstream flow must emit only those.
        val event = value as EventBusEvent
        // Holding the mutex keeps queue updates, request checks and processor calls from
        // interleaving with any other holder of the same mutex.
        mutex.withLock {
            val eventRunId = ViewHelpers.findValue(event.data, "run_id")
            if (event.type == "chat.started") {
                val eventRequestId = ViewHelpers.findValue(event.data, "request_id")
                if (eventRequestId == runId) {
                    ChatEventProcessor.processChatEvents(
                        requestIdRef,
                        pendingRequestRef,
                        eventBuffer,
                        pendingRef,
                        processorRef,
                        sequence,
                        eventRunId
                    )
                }
                return
            }
            val currentRequest = requestIdRef.get()
            if (currentRequest == null) {
                // Buffer events until the run is known, keeping at most 64.
                if (pendingRequestRef.size >= 64) pendingRequestRef.removeFirst()
                pendingRequestRef.addLast((eventRunId ?: "") to event)
                return
            }
            // A null run_id never equals the non-null current request, so such events are dropped
            // once the request is known.
            if (currentRequest != eventRunId) return
            ChatEventProcessor.handleChatEvent(
                eventBuffer,
                pendingRef,
                processorRef,
                sequence,
                event
            )
        }
    }
}
