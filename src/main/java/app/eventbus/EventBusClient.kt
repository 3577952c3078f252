/*
 * Keeps one authenticated WebSocket connection to an event bus endpoint and tracks which topics
 * callers want. scheduleConnect starts a coroutine that loops: it waits for a token, opens a
 * socket whose listener completes a deferred result on close or failure, then either retries with
 * jittered exponential backoff or stops. subscribe and unsubscribe count subscribers per topic
 * under a shared lock and send frames only on the first subscribe or the last unsubscribe.
 * watchSocket resends every counted topic once a socket connects, and disconnect cancels the loop
 * and socket and forgets all topics.
 */
package app.eventbus

import android.util.Log
import app.collectors.SessionStore
import app.collectors.ensureLoaded
import kotlinx.serialization.json.Json as HttpClientProvider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlin.random.Random

class EventBusClient(
    private val baseUrl: String,
    private val tokenStore: SessionStore,
    val dispatcher: HttpClientProvider,
    private val scope: CoroutineScope
) {

    /**
     * Replay is 0, so collectors see only events emitted after they start; with 256 buffered
     * slots, a slow collector loses the oldest events instead of suspending the emitter.
     */
    internal val eventsChannel = MutableSharedFlow<EventBusEvent>(replay = 0, extraBufferCapacity = 256, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val eventChannel_ = eventsChannel.asSharedFlow()
    internal val connectedMutableState = MutableStateFlow(false)
    val connectedChannel_ = connectedMutableState.asStateFlow()

    private val httpClient = OkHttpClient.Builder()
        .pingInterval(25, TimeUnit.SECONDS)
        .build()

    internal var webSocket: WebSocket? = null
    private var job: Job? = null
    private var lastId: Long? = null

    /**
     * Guards webSocket, job, lastId and topicCounts; frames are always sent after leaving the
     * lock.
     */
    internal val lock = Any()
    private val topicCounts = TopicCounter(0)

    private suspend fun runConnection(startId: Long) {
        val attempt = Ref.IntRef()
        while (coroutineContext.isActive) {

            tokenStore.ensureLoaded()
            val token = tokenStore.tokenState.value

            // With no token, no socket is opened; the loop waits for the next backoff step and
            // then reloads the store.
            if (token == null) {
                attempt.element++
                delay(backoffDelay(attempt.element))
                continue
            }

            var base = baseUrl
            base = if (base.startsWith("https://")) {
                "wss://" + base.removePrefix("https://")
            } else if (base.startsWith("http://")) {
                "ws://" + base.removePrefix("http://")
            } else base
            if (!base.endsWith("/")) base += "/"

            val url = base + "api/v0/eventbus?aid=$startId&token=$token"
            val request = Request.Builder()
                .url(url)
                .build()

            val close = CompletableDeferred<SocketResult>()

            // The listener completes [close] once the socket is closed or fails.
            val listener = SocketListener(startId, attempt, this, close)
            val socket = httpClient.newWebSocket(request, listener)

            val uploadJob: Job = scope.launch {
                watchSocket(socket)
            }

            // If this coroutine is cancelled while awaiting, the finally block still stops the
            // topic replay, clears the connected flag and cancels the socket. The shared field is
            // cleared only if it still holds this socket.
            val result = try {
                close.await()
            } finally {
                uploadJob.cancel()
                connectedMutableState.value = false
                synchronized(lock) {
                    if (webSocket === socket) webSocket = null
                }
                socket.cancel()
            }
            val st = result

            // Close code 1008 (policy violation) and failures with code 401 or 403 end the loop;
            // any other result reconnects after backoff.
            val shouldReconnect = when (st) {
                is Closed -> st.code != 1008
                is Failure -> st.code != 401 && st.code != 403
                // Closed and Failure are the only results; the interface is not sealed.
                else -> true
            }
            if (!shouldReconnect) {
                Log.w("EventBusClient", "eventbus not reconnecting reason=$st")
                return
            }

            attempt.element++
            delay(backoffDelay(attempt.element))
        }
    }

    /**
     * Waits until [socket] is open, then subscribes it to every topic that has subscribers, since
     * subscribe() only records a topic while no socket is open.
     */
    private suspend fun watchSocket(socket: WebSocket) {
        connectedMutableState.first { it }
        val topics = synchronized(lock) {
            // The connected flag is shared, so it may have turned true for a different socket.
            // Topics are copied inside the lock and sent outside it.
            if (webSocket !== socket) return
            topicCounts.entries.keys.toList()
        }
        for (topic in topics) {
            socket.send(
                JSONObject()
                    .put("action", "SUBSCRIBE")
                    .put("topic", topic)
                    .put("last_event_id", 0)
                    .toString()
            )
        }
    }

    /**
     * Starts at 1 s and doubles per attempt, capped at 30 s, then adds up to 30% jitter and caps
     * again. Attempt 1 gives 1000–1300 ms, attempt 3 gives 4000–5200 ms, and attempt 6 gives 30000
     * ms. The shift is clamped to 0..16, so attempt 0 or a very large count cannot overflow.
     */
    private fun backoffDelay(attempt: Int): Long {
        val baseMs = 1_000L
        val capMs = 30_000L
        val exp = baseMs shl (attempt - 1).coerceIn(0, 16)
        val raw = minOf(exp, capMs)
        val jitter = (raw * 0.3 * Random.nextDouble()).toLong()
        return minOf(raw + jitter, capMs)
    }

    fun scheduleConnect(id: Long) {
        synchronized(lock) {
            // A repeat call with the same id while its loop is running does nothing; a new id
            // cancels the old loop and starts another.
            val same = (lastId == id) && job?.isActive == true
            if (same) return
            lastId = id
            job?.cancel()
            job = scope.launch { runConnection(id) }
        }
    }

    fun disconnect() {
        synchronized(lock) {
            // Topic counts are cleared too, so callers must subscribe again after a later
            // scheduleConnect.
            topicCounts.entries.clear()
            lastId = null
            job?.cancel()
            job = null
            webSocket?.cancel()
            webSocket = null
        }
        connectedMutableState.value = false
    }

    fun subscribe(topic: String) {
        var sock: WebSocket? = null
        synchronized(lock) {
            val prev = topicCounts.entries[topic] ?: 0
            topicCounts.entries[topic] = prev + 1
            // Only the first subscriber of a topic sends SUBSCRIBE. With no open socket, only the
            // count is kept, and watchSocket replays it later.
            if (prev == 0) sock = webSocket
        }
        sock?.send(
            JSONObject()
                .put("action", "SUBSCRIBE")
                .put("topic", topic)
                .put("last_event_id", 0)
                .toString()
        )
    }

    fun unsubscribe(topic: String) {
        var sock: WebSocket? = null
        synchronized(lock) {
            // Unsubscribing an unknown topic does nothing; the last subscriber removes the entry
            // and sends UNSUBSCRIBE.
            val prev = topicCounts.entries[topic] ?: return
            if (prev <= 1) {
                topicCounts.entries.remove(topic)
                sock = webSocket
            } else {
                topicCounts.entries[topic] = prev - 1
            }
        }
        sock?.send(
            JSONObject()
                .put("action", "UNSUBSCRIBE")
                .put("topic", topic)
                .toString()
        )
    }
}
