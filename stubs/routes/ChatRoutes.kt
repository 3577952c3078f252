// Stand-in server routes of the Chat tab (the `chat` area): the account's chats (list, one with its messages,
// create, delete, refresh) and a question's answer, streamed over the event bus on topic chat:<chatId> as
// chat.started (request_id, run_id), chat.delta (run_id, text: the whole answer so far), chat.completed (run_id).
// The answer is a plain stand-in computed from the question (no model answers here). A chat whose extra
// "chat.silent" is set accepts questions and never answers (for the app's answer timeout); one with "chat.fail"
// answers chat.failed.
package stubs.routes

import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.addJsonObject
import stubs.StubAccount
import stubs.StubCall
import stubs.StubChat
import stubs.StubChatMessage
import stubs.StubHttpError
import stubs.StubRoutes
import stubs.StubServer
import java.time.Instant
import java.util.UUID
import kotlin.concurrent.thread

object ChatRoutes : StubRoutes {
    /** The stand-in answer to [question]. */
    fun answerTo(question: String): String {
        val words = question.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        return "You asked: \"${question.trim()}\" (${words.size} words). **No model** answers here: this is the stand-in server."
    }

    private fun updatedAt(chat: StubChat): Long = chat.messages.maxOfOrNull { it.createdAtMs } ?: (chat.extra["chat.createdAt"] as? Long ?: 0L)

    private fun chatJson(chat: StubChat) = buildJsonObject {
        val created = chat.extra["chat.createdAt"] as? Long ?: 0L
        put("chat_id", chat.id)
        put("account_id", chat.accountId)
        put("user_id", chat.accountId)
        put("title", chat.title)
        put("created_at", Instant.ofEpochMilli(created).toString())
        put("updated_at", Instant.ofEpochMilli(updatedAt(chat)).toString())
        put("messages", buildJsonArray {
            for (m in chat.messages) addJsonObject { put("message_id", m.id); put("role", m.role); put("content", m.content) }
        })
        put("is_generating", chat.extra["chat.generating"] == true)
    }

    private fun chatsOf(server: StubServer, account: StubAccount): List<StubChat> =
        server.state.chats.values.filter { it.accountId == account.id }.sortedByDescending { updatedAt(it) }

    private fun chatOf(call: StubCall, account: StubAccount): StubChat {
        val chat = call.server.state.chats[call.longParam("chat_id")] ?: throw StubHttpError(404, "no such chat")
        if (chat.accountId != account.id) throw StubHttpError(403, "not your chat")
        return chat
    }

    override fun register(server: StubServer) {
        server.routes.post("api/v0/chats/refresh") { call -> call.requireAccount(); call.json("{}") }
        server.routes.get("api/v0/chats") { call ->
            val account = call.requireAccount()
            call.json(buildJsonArray { for (c in chatsOf(server, account)) add(chatJson(c)) })
        }
        server.routes.get("api/v0/chats/{chat_id}") { call -> call.json(chatJson(chatOf(call, call.requireAccount()))) }
        server.routes.get("api/v0/account/{account_id}/chats/{chat_id}") { call ->
            call.json(chatJson(chatOf(call, call.requireAccount("account_id"))))
        }
        server.routes.delete("api/v0/account/{account_id}/chats/{chat_id}") { call ->
            val chat = chatOf(call, call.requireAccount("account_id"))
            server.state.chats.remove(chat.id)
            call.json("{}")
        }
        server.routes.post("api/v0/account/{account_id}/chats") { call ->
            val account = call.requireAccount("account_id")
            val title = call.bodyJson()["title"]?.jsonPrimitive?.contentOrNull ?: ""
            val chat = server.state.createChat(account.id, title)
            chat.extra["chat.createdAt"] = System.currentTimeMillis()
            call.json(chatJson(chat))
        }
        server.routes.post("api/v0/chats/{chat_id}/messages") { call ->
            val account = call.requireAccount()
            val chat = chatOf(call, account)
            val body = call.bodyJson()
            val text = body["text"]?.jsonPrimitive?.contentOrNull ?: throw StubHttpError(400, "text is required")
            val requestId = body["request_id"]?.jsonPrimitive?.contentOrNull
            chat.messages.add(StubChatMessage(server.state.nextId(), "user", text))
            // A new chat takes its first question as its title.
            if (chat.title.isBlank()) chat.title = text.trim().take(40)
            val runId = UUID.randomUUID().toString()
            if (chat.extra["chat.silent"] != true) stream(server, chat, account.id, requestId, runId, text)
            call.json(buildJsonObject { put("chat_id", chat.id); put("run_id", runId) })
        }
    }

    /** Publishes the answer word by word after the request has been answered. */
    private fun stream(server: StubServer, chat: StubChat, accountId: Long, requestId: String?, runId: String, question: String) {
        val topic = "chat:${chat.id}"
        chat.extra["chat.generating"] = true
        thread(name = "stub-chat-answer", isDaemon = true) {
            Thread.sleep(50)
            server.events.publish(accountId, topic, "chat.started", buildJsonObject {
                if (requestId != null) put("request_id", requestId)
                put("run_id", runId)
            })
            if (chat.extra["chat.fail"] == true) {
                chat.extra["chat.generating"] = false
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
            chat.extra["chat.generating"] = false
            server.events.publish(accountId, topic, "chat.completed", buildJsonObject { put("run_id", runId) })
        }
    }
}
