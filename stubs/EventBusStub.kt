// Stand-in server (stubs/): the event-bus WebSocket at {base}/api/v0/eventbus?aid=<account id>&token=<session token>.
// It is not part of the app. A socket whose token is unknown is refused with 401, one whose token belongs to
// another account with 403. The client sends {"action":"SUBSCRIBE","topic":t,"last_event_id":n} and
// {"action":"UNSUBSCRIBE","topic":t}; the server acknowledges each ({"action":"SUBSCRIBED","topic":t}, no
// "type", so the client ignores it), replays the topic's events after last_event_id, and pushes every event
// published on a subscribed topic as {"id","account_id","topic","type","data"}.
package stubs

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class EventBusStub(private val server: StubServer) {
    class Event(val id: Long, val accountId: Long, val topic: String, val type: String, val data: JsonObject) {
        fun toJson(): String = buildJsonObject {
            put("id", id); put("account_id", accountId); put("topic", topic); put("type", type); put("data", data)
        }.toString()
    }

    /** One open socket: its account and the topics it subscribed to. */
    class Subscriber(val accountId: Long) {
        @Volatile var socket: WebSocket? = null
        val topics: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    private val ids = AtomicLong(0)
    /** Every event published, in order (the replay log). */
    val log = CopyOnWriteArrayList<Event>()
    val subscribers = CopyOnWriteArrayList<Subscriber>()

    /** The topics that some open socket of the account is subscribed to. */
    fun topicsOf(accountId: Long): Set<String> =
        subscribers.filter { it.accountId == accountId && it.socket != null }.flatMap { it.topics }.toSet()

    /** Publishes an event to the account's sockets subscribed to the topic, and keeps it for replay. */
    fun publish(accountId: Long, topic: String, type: String, data: JsonObject = JsonObject(emptyMap())): Event {
        val event = Event(ids.incrementAndGet(), accountId, topic, type, data)
        log.add(event)
        val text = event.toJson()
        for (s in subscribers) if (s.accountId == accountId && topic in s.topics) s.socket?.send(text)
        return event
    }

    fun closeAll() {
        for (s in subscribers) s.socket?.close(1001, "server stopping")
        subscribers.clear()
    }

    internal fun upgrade(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val account = server.state.accountForToken(url.queryParameter("token"))
            ?: return StubServer.error(401, "unknown token")
        if (url.queryParameter("aid")?.toLongOrNull() != account.id) return StubServer.error(403, "aid is not the token's account")
        val subscriber = Subscriber(account.id)
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                subscriber.socket = webSocket
                subscribers.add(subscriber)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val msg = runCatching { StubServer.json.parseToJsonElement(text).jsonObject }.getOrNull() ?: return
                val topic = msg["topic"]?.jsonPrimitive?.content ?: return
                when (msg["action"]?.jsonPrimitive?.content) {
                    "SUBSCRIBE" -> {
                        subscriber.topics.add(topic)
                        webSocket.send(buildJsonObject { put("action", "SUBSCRIBED"); put("topic", topic) }.toString())
                        val after = msg["last_event_id"]?.jsonPrimitive?.longOrNull ?: 0L
                        if (after > 0) for (e in log) if (e.accountId == account.id && e.topic == topic && e.id > after) webSocket.send(e.toJson())
                    }
                    "UNSUBSCRIBE" -> {
                        subscriber.topics.remove(topic)
                        webSocket.send(buildJsonObject { put("action", "UNSUBSCRIBED"); put("topic", topic) }.toString())
                    }
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
                gone()
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = gone()
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = gone()

            private fun gone() {
                subscriber.socket = null
                subscribers.remove(subscriber)
            }
        })
    }
}
