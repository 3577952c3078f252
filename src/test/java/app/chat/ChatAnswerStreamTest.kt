package app.chat

import android.app.Application
import testsupport.WAIT_MS
import app.chat2.ChatWiring
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvitro.recorder.core.network.rest.live.LiveChatContextData
import stubs.StubAccount
import stubs.StubServer
import stubs.routes.ChatRoutes

/** The rules of a chat answer streamed over the event bus (ChatSession / ChatEventProcessor), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatAnswerStreamTest {
    private lateinit var server: StubServer
    private lateinit var wiring: ChatWiring
    private lateinit var account: StubAccount

    @Before
    fun start() {
        server = StubServer().start().install()
        account = server.state.createAccount("ann@example.com", "s3cret")
        wiring = ChatWiring()
        wiring.net.signIn(server.state.newSession(account.id), account.id)
        wiring.eventBus.scheduleConnect(account.id)
    }

    @After
    fun stop() {
        wiring.close()
        server.close()
    }

    /** Only this request's run counts: another run's events on the topic, even those sent first, are left out. */
    @Test
    fun theAnswerIsThisRequestsOnly() {
        val chat = server.state.createChat(account.id, "Notes")
        server.events.publish(account.id, "chat:${chat.id}", "chat.started", buildJsonObject { put("request_id", "someone-else"); put("run_id", "other") })
        server.events.publish(account.id, "chat:${chat.id}", "chat.delta", buildJsonObject { put("run_id", "other"); put("text", "stray") })
        val values = runBlocking { withTimeout(WAIT_MS) { wiring.repository.streamReply(chat.id, "What is next?").toList() } }
        assertFalse(values.contains("stray"))
        // Each value is the whole answer so far; the last is the full answer (sent again on chat.completed).
        assertEquals(ChatRoutes.answerTo("What is next?"), values.last())
        assertEquals(values.last(), values[values.size - 2])
    }

    /** chat.failed ends the stream with the server's error. */
    @Test
    fun aFailedAnswerEndsWithItsError() {
        val chat = server.state.createChat(account.id, "Notes")
        chat.extra["chat.fail"] = true
        val error = runCatching { runBlocking { withTimeout(WAIT_MS) { wiring.repository.streamReply(chat.id, "Hello?").toList() } } }.exceptionOrNull()
        assertEquals("generation failed", error?.message)
    }

    /** No end of the answer within the timeout: the stream fails with "chat answer timed out" (120 s in the app). */
    @Test
    fun anAnswerThatNeverEndsTimesOut() {
        val chat = server.state.createChat(account.id, "Notes")
        chat.extra["chat.silent"] = true
        val answers = channelFlow {
            ChatEventProcessor(chat.id, wiring.chatSession, 1_500L, "Anyone there?", LiveChatContextData(emptyList())).run(this)
        }
        val error = runCatching { runBlocking { withTimeout(WAIT_MS) { answers.toList() } } }.exceptionOrNull()
        assertEquals("chat answer timed out", error?.message)
        // The question reached the server.
        assertEquals(listOf("Anyone there?"), chat.messages.map { it.content })
    }
}
