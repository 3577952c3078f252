package app.eventbus

import android.util.Log
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Listens to one event-bus socket of [client] (account [accountId]): an open socket becomes the
 * client's socket and resets the backoff [attempt]; each event message is decoded and emitted on
 * the client's events; a close or a failure completes [close], which ends the connection.
 */
internal class SocketListener(
    private val accountId: Long,
    private val attempt: Ref.IntRef,
    private val client: EventBusClient,
    private val close: CompletableDeferred<SocketResult>,
) : WebSocketListener() {

    override fun onOpen(webSocket: WebSocket, response: Response) {
        synchronized(client.lock) { client.webSocket = webSocket }
        attempt.element = 0
        client.connectedMutableState.value = true
        Log.i("EventBusClient", "eventbus connected aid=$accountId")
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val event = try {
            val obj = client.dispatcher.parseToJsonElement(text).jsonObject
            // Messages without a topic and a type (acknowledgements) carry no event.
            val topic = obj["topic"]?.jsonPrimitive?.content ?: return
            val type = obj["type"]?.jsonPrimitive?.content ?: return
            EventBusEvent(
                obj["id"]?.jsonPrimitive?.longOrNull ?: 0L,
                obj["account_id"]?.jsonPrimitive?.longOrNull ?: accountId,
                topic,
                type,
                obj["data"] as? JsonObject ?: JsonObject(emptyMap()),
            )
        } catch (e: Exception) {
            Log.w("EventBusClient", "eventbus bad message error=${e.javaClass.simpleName}")
            return
        }
        client.eventsChannel.tryEmit(event)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(code, null)
        close.complete(Closed(code))
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        close.complete(Closed(code))
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Log.w("EventBusClient", "eventbus failure code=${response?.code} error=${t.javaClass.simpleName}")
        close.complete(Failure(response?.code))
    }
}
