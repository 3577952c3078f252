// Stand-in server routes of the Chat tab (the `chat` area): a question to a chat (the chats themselves are served by
// NetRoutes / ReposRoutes) and its answer, streamed over the event bus on topic chat:<chatId> as
// chat.started (request_id, run_id), chat.delta (run_id, text: the whole answer so far), chat.completed (run_id).
// The answer is a plain stand-in computed from the question (no model answers here). A chat whose extra
// "chat.silent" is set accepts questions and never answers (for the app's answer timeout); one with "chat.fail"
// answers chat.failed.
package stubs.routes

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import stubs.StubAccount
import stubs.StubCall
import stubs.StubChat
import stubs.StubChatMessage
import stubs.StubHttpError
import stubs.StubRoutes
import stubs.StubServer
import java.util.UUID
import kotlin.concurrent.thread

object ChatRoutes : StubRoutes {
    /** The stand-in answer to [question]. */
    fun answerTo(question: String): String {
        val words = question.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        return "You asked: \"${question.trim()}\" (${words.size} words). **No model** answers here: this is the stand-in server."
    }

    private fun chatOf(call: StubCall, account: StubAccount): StubChat =
        call.server.state.chats[call.longParam("chat_id")]?.takeIf { it.accountId == account.id } ?: throw StubHttpError(404, "no such chat")

    override fun register(server: StubServer) {
        server.routes.post("api/v0/chats/{chat_id}/messages") { call ->
            val account = call.requireAccount()
            val chat = chatOf(call, account)
            val body = call.bodyJson()
            val text = body["text"]?.jsonPrimitive?.contentOrNull ?: throw StubHttpError(400, "text is required")
            val requestId = body["request_id"]?.jsonPrimitive?.contentOrNull
            // A chat still under the default title (ReposRoutes names a new chat "New chat") takes its first
            // question as its title.
            if (chat.messages.isEmpty() && (chat.title.isBlank() || chat.title == "New chat")) chat.title = text.trim().take(40)
            chat.messages.add(StubChatMessage(server.state.nextId(), "user", text))
            val runId = UUID.randomUUID().toString()
            if (chat.extra["chat.silent"] != true) stream(server, chat, account.id, requestId, runId, text)
            call.json(buildJsonObject { put("chat_id", chat.id); put("run_id", runId) })
        }
    }

    /** Publishes the answer word by word after the request has been answered. */
    private fun stream(server: StubServer, chat: StubChat, accountId: Long, requestId: String?, runId: String, question: String) {
        val topic = "chat:${chat.id}"
        thread(name = "stub-chat-answer", isDaemon = true) {
            Thread.sleep(50)
            server.events.publish(accountId, topic, "chat.started", buildJsonObject {
                if (requestId != null) put("request_id", requestId)
                put("run_id", runId)
            })
            if (chat.extra["chat.fail"] == true) {
                server.events.publish(accountId, topic, "chat.failed", buildJsonObject { put("run_id", runId); put("error", "generation failed") })
                return@thread
            }
            val answer = answerTo(question)
            val words = answer.split(" ")
            var sofar = ""
            for (w in words) {
                sofar = if (sofar.isEmpty()) w else "$sofar $w"
                server.events.publish(accountId, topic, "chat.delta", buildJsonObject { put("run_id", runId); put("text", sofar) })
                Thread.sleep(5)
            }
            chat.messages.add(StubChatMessage(server.state.nextId(), "assistant", answer))
            server.events.publish(accountId, topic, "chat.completed", buildJsonObject { put("run_id", runId) })
        }
    }
}
