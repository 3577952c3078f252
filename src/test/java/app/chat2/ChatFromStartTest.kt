package app.chat2

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubChatMessage
import stubs.routes.ChatRoutes
import testsupport.AppStart
import testsupport.FromStart
import testsupport.composeRoots
import testsupport.screenNodes
import testsupport.textOf

/**
 * Chat from the program's start: the Chat tab (tab-1) of the main tabs MainActivity shows, its view models as
 * RecorderApp's DI builds them, against the stand-in server's chats and its event bus (the answer streams in as
 * deltas): the drawer lists the account's chats, one opens, a question's answer streams in, a new chat starts, one is
 * deleted after confirming.
 */
@RunWith(RobolectricTestRunner::class)
class ChatFromStartTest : FromStart() {
    companion object {
        @BeforeClass
        @JvmStatic
        fun seed() {
            val older = server.state.createChat(account.id, "Budget meeting")
            older.extra["createdAtMs"] = 1_000L
            older.messages.add(StubChatMessage(server.state.nextId(), "user", "What was decided?", 2_000L))
            older.messages.add(StubChatMessage(server.state.nextId(), "assistant", "The budget was approved.", 3_000L))
            server.state.createChat(account.id, "Hiring plan").extra["createdAtMs"] = 5_000L
        }
    }

    private fun tagged(tag: String): List<SemanticsNode> {
        // Lazy lists compose their items when measured.
        composeRoots().forEach { it.measureAndLayoutForTest() }
        return screenNodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
    }

    private fun rows() = tagged("chat-row") + tagged("chat-row-selected")

    private fun allText(node: SemanticsNode): String = textOf(node).ifEmpty { node.children.joinToString(" ") { allText(it) }.trim() }

    private fun rowTitles() = rows().sortedBy { it.positionInRoot.y }.map { allText(it.children.first()) }

    /** Clicks the node tagged [tag] once it shows (the thread's Scaffold composes its parts when measured). */
    private fun AppStart.clickTag(tag: String) {
        waitFor("[$tag]") { tagged(tag).isNotEmpty() }
        click(tagged(tag).first())
    }

    private fun AppStart.openDrawer() {
        clickTag("chat-open-drawer")
        // The drawer's opening, in looper time.
        repeat(6) { idle() }
    }

    private fun AppStart.type(tag: String, text: String) {
        waitFor("[$tag]") { tagged(tag).isNotEmpty() }
        tagged(tag).first().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    @Test
    fun listOpenAskNewChatAndDelete() = AppStart().use { start ->
        start.launch().signIn(server, account)
        start.click("tab-1")
        start.waitFor("the account's chats") { rowTitles() == listOf("Hiring plan", "Budget meeting") }
        start.click(rows().first { allText(it).startsWith("Budget meeting") })
        start.waitFor("the chat's messages") { tagged("chat-message-answer").map(::allText) == listOf("The budget was approved.") }

        start.type("chat-input", "Who owns the follow-up?")
        start.clickTag("chat-send")
        val answer = ChatRoutes.answerTo("Who owns the follow-up?")
        start.waitFor("the streamed answer") { tagged("chat-message-answer").map(::allText).lastOrNull() == answer }
        val budget = server.state.chats.values.first { it.title == "Budget meeting" }
        assertEquals(listOf("user", "assistant", "user", "assistant"), budget.messages.map { it.role })

        // A new chat: its first question creates it on the server, named after it.
        start.clickTag("chat-new")
        start.waitFor("an empty thread") { tagged("chat-message-user").isEmpty() }
        start.type("chat-input", "Summarise the week")
        start.clickTag("chat-send")
        start.waitFor("the new chat's answer") { tagged("chat-message-answer").map(::allText).lastOrNull() == ChatRoutes.answerTo("Summarise the week") }
        start.openDrawer()
        start.waitFor("the new chat listed") { rowTitles().contains("Summarise the week") }

        // Delete after confirming.
        rows().first { allText(it).startsWith("Hiring plan") }.config[SemanticsActions.CustomActions].single().action()
        start.clickTag("chat-delete-confirm")
        start.waitFor("the chat gone") { !rowTitles().contains("Hiring plan") && rowTitles().isNotEmpty() }
        assertNull(server.state.chats.values.firstOrNull { it.title == "Hiring plan" })
        assertEquals(setOf("Budget meeting", "Summarise the week"), server.state.chats.values.filter { it.accountId == account.id }.map { it.title }.toSet())
    }
}
