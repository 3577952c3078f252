/*
 * Streams one chat answer as strings through a producer channel. run subscribes to the session's
 * topic, launches the transcript collector, sends the question, then replays buffered events for
 * the accepted run id. handleChatEvent turns delta, completed and failed events into sends or
 * closes. A timer closes the channel with an error after timeoutMs, and a shared mutex guards the
 * completed flag and the replay.
 */
package app.chat

import android.util.Log
import app.eventbus.EventBusClient
import app.eventbus.EventBusEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import ru.valvitro.recorder.core.network.rest.dto.SendMessageData
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import ru.valvitro.recorder.core.network.rest.live.LiveChatContextData
import ru.valvitro.recorder.core.network.rest.live.SendMessageAcceptedData
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

private const val TAG = "ChatSession"

internal class ChatEventProcessor(
    private val sessionId: Long,
    private val owner: ChatSession,
    private val timeoutMs: Long,
    private val sessionTitle: String,
    private val chatContext: LiveChatContextData,
) {
    /**
     * Returns only after the channel closes, whether by completion, failure, timeout or consumer
     * cancel; then both jobs are cancelled and the topic is unsubscribed.
     */
    suspend fun run(scope: ProducerScope<String>) {
        val r = this
        // For sessionId 42 this is "chat:42", the same string that is unsubscribed on close.
        val chatId = "chat:" + sessionId
        // Waits up to timeoutMs for a connection; a timeout does not stop the run.
        r.owner.remote.scheduleConnect(timeoutMs = r.timeoutMs)
        r.owner.remote.subscribe(chatId)
        val requestId = UUID.randomUUID().toString()
        val mutex = Mutex()
        // Shared by this coroutine, the collector and the timer: the accepted run id, the latest
        // delta text, the terminal flag, and events held until the run id is known.
        val startedChatId = AtomicReference<String?>()
        val textBuffer = AtomicReference("")
        val completed = AtomicBoolean()
        val pendingEvents = ArrayDeque<kotlin.Pair<String, EventBusEvent>>()
        // Launched before the send so it is already listening while the request is in flight.
        val collectJob = scope.launch { collectTranscript(
            owner = r.owner,
            chatId = chatId,
            mutex = mutex,
            requestId = requestId,
            startedChatId = startedChatId,
            pendingEvents = pendingEvents,
            completed = completed,
            textBuffer = textBuffer,
            scope = scope,
            sessionId = r.sessionId,
        ) }
        // Errors from the send come back as a Result, so they close the channel below instead of
        // escaping run.
        val sendResult = withContext(r.owner.dispatcher) {
            startChatRequest(owner = r.owner, timeoutMs = r.timeoutMs, sessionId = r.sessionId, sessionTitle = r.sessionTitle, requestId = requestId, chatContext = r.chatContext)
        }
        val failure = sendResult.exceptionOrNull()
        if (failure != null) {
            mutex.lock()
            // completed is set under the mutex before closing, so later handleChatEvent calls
            // return early.
            try { completed.set(true) } finally { mutex.unlock() }
            scope.close(failure)
        } else {
            val accepted: SendMessageAcceptedData = sendResult.getOrThrow()
            // The replay holds the mutex while it reads and clears the shared state; a null runId
            // replays nothing.
            mutex.lock()
            try { processChatEvents(
                startedChatId = startedChatId,
                pendingEvents = pendingEvents,
                completed = completed,
                textBuffer = textBuffer,
                scope = scope,
                eventId = r.sessionId,
                runId = accepted.runId,
            ) } finally { mutex.unlock() }
        }
        // Started in both branches; awaitClose cancels it if the channel closes first.
        val tailJob = scope.launch { finishChatRequest(sessionId = r.sessionId, mutex = mutex, scope = scope, completed = completed) }
        scope.awaitClose {
            tailJob.cancel()
            collectJob.cancel()
            r.owner.remote.unsubscribe(chatId)
        }
    }

    // The event routing ChatEventCollector calls (as ChatEventProcessor.processChatEvents / handleChatEvent).
    companion object {
    suspend fun processChatEvents(
        startedChatId: AtomicReference<String?>,
        pendingEvents: MutableList<kotlin.Pair<String, EventBusEvent>>,
        completed: AtomicBoolean,
        textBuffer: AtomicReference<String>,
        scope: ProducerScope<String>,
        eventId: Long,
        runId: String?,
    ) {
        // Only the first call with a non-null runId replays; a null runId leaves the buffer
        // untouched.
        if (startedChatId.get() != null) return
        val id = runId ?: return
        startedChatId.set(id)
        // Replays the events buffered before the run id was known.
        val events = pendingEvents.filter { it.first == id }.map { it.second }
        // Every buffered event is cleared: pending (a, e1), (b, e2), (a, e3) with id a replays e1
        // then e3 and drops e2.
        pendingEvents.clear()
        for (event in events) {
            handleChatEvent(
                completed = completed,
                textBuffer = textBuffer,
                scope = scope,
                eventId = eventId,
                event = event,
            )
        }
    }

    suspend fun handleChatEvent(
        completed: AtomicBoolean,
        textBuffer: AtomicReference<String>,
        scope: ProducerScope<String>,
        eventId: Long,
        event: EventBusEvent,
    ) {
        // Events after completion, failure or timeout are ignored; unknown types fall through the
        // when.
        if (completed.get()) return
        when (event.type) {
            "chat.delta" -> {
                // Each delta replaces the buffer rather than appending to it; a missing text sends
                // an empty string.
                val text = findValue(data = event.data, key = "text").orEmpty()
                textBuffer.set(text)
                scope.send(text)
            }
            "chat.completed" -> {
                // Re-sends the last delta: deltas "Hel" then "Hello" yield the sends "Hel",
                // "Hello", "Hello".
                val text = textBuffer.get().orEmpty()
                if (text.isNotEmpty()) {
                    scope.send(text)
                }
                Log.i(TAG, "chat answer completed chatId=$eventId")
                completed.set(true)
                scope.close()
            }
            "chat.failed" -> {
                // Uses the error field as the exception message, or a fixed message when it is
                // absent or JSON null.
                val message = findValue(data = event.data, key = "error") ?: "chat generation failed"
                Log.e(TAG, "chat answer failed chatId=$eventId")
                completed.set(true)
                scope.close(IllegalStateException(message))
            }
        }
    }


    /** A string field of an event's data; null when missing or JSON null. */
    fun findValue(data: JsonObject, key: String): String? {
        // jsonPrimitive throws for objects or arrays; JsonNull is itself a primitive, hence the
        // separate check.
        val primitive = data[key]?.jsonPrimitive ?: return null
        return if (primitive is JsonNull) null else primitive.content
    }

    }

    // Written from run()'s calls (their bodies are not in the tree).

    /** Waits (at most [timeoutMs]) until the event bus is connected; the caller has asked it to connect. */
    private suspend fun EventBusClient.scheduleConnect(timeoutMs: Long) {
        // Suspends until connectedChannel_ emits true or timeoutMs passes; it starts no connection
        // itself.
        withTimeoutOrNull(timeoutMs) { connectedChannel_.first { it } }
    }

    /** The first commit's transcriptCollector (TranscriptCollector.kt: ChatEventCollector on the topic [chatId]). */
    private suspend fun kotlinx.coroutines.CoroutineScope.collectTranscript(
        owner: ChatSession,
        chatId: String,
        mutex: Mutex,
        requestId: String,
        startedChatId: AtomicReference<String?>,
        pendingEvents: ArrayDeque<kotlin.Pair<String, EventBusEvent>>,
        completed: AtomicBoolean,
        textBuffer: AtomicReference<String>,
        scope: ProducerScope<String>,
        sessionId: Long,
    ) = transcriptCollector(owner, chatId, mutex, requestId, startedChatId, pendingEvents, completed, textBuffer, scope, sessionId)

    /** Sends the question ([sessionTitle]) to chat [sessionId] with this [requestId]. */
    private suspend fun startChatRequest(
        owner: ChatSession,
        timeoutMs: Long,
        sessionId: Long,
        sessionTitle: String,
        requestId: String,
        chatContext: LiveChatContextData,
    ): Result<SendMessageAcceptedData> =
        runCatching { owner.api.sendMessage(sessionId, SendMessageData(text = sessionTitle, requestId = requestId)) }

    /** The answer timeout (ChatRequestCoroutine's rule): after [timeoutMs] the stream ends with an error. */
    private suspend fun finishChatRequest(sessionId: Long, mutex: Mutex, scope: ProducerScope<String>, completed: AtomicBoolean) {
        // completed is set under the mutex before the close, so no event is handled after the
        // timeout fires.
        delay(timeoutMs)
        Log.w(TAG, "chat answer timed out chatId=$sessionId")
        mutex.withLock { completed.set(true) }
        scope.close(IllegalStateException("chat answer timed out"))
    }
}
