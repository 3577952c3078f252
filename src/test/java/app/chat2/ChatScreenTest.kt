@file:OptIn(androidx.compose.ui.InternalComposeUiApi::class)

package app.chat2

import android.app.Application
import testsupport.WAIT_MS
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlinx.coroutines.awaitCancellation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAccount
import stubs.StubChatMessage
import stubs.StubServer
import stubs.routes.ChatRoutes
import testsupport.composeRoots
import testsupport.nodeWithTag
import testsupport.screenNodes

/**
 * The Chat route (ChatScreensKt.ChatDeleteHost) composed under Robolectric, its view models built with the arguments
 * app/di's ServiceProvider gives them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatScreenTest {
    private lateinit var server: StubServer
    private lateinit var wiring: ChatWiring
    private lateinit var account: StubAccount
    private lateinit var activity: ComponentActivity
    private lateinit var controller: org.robolectric.android.controller.ActivityController<ComponentActivity>
    private var factory: WindowRecomposerFactory? = null
    private var backs = 0
    private var listViewModel: ChatListViewModel? = null
    private lateinit var owner: ViewModelStoreOwner

    private val noInfiniteAnimations = object : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }

    @Before
    fun start() {
        server = StubServer().start().install()
        account = server.state.createAccount("ann@example.com", "s3cret")
        val older = server.state.createChat(account.id, "Budget meeting")
        older.extra["createdAtMs"] = 1_000L
        older.messages.add(StubChatMessage(server.state.nextId(), "user", "What was decided?", 2_000L))
        older.messages.add(StubChatMessage(server.state.nextId(), "assistant", "The budget was approved.", 3_000L))
        val newer = server.state.createChat(account.id, "Hiring plan")
        newer.extra["createdAtMs"] = 5_000L
        // Another account's chat is not listed.
        server.state.createChat(server.state.createAccount("bob@example.com", "x").id, "Bob's chat")
        wiring = ChatWiring()
        wiring.net.signIn(server.state.newSession(account.id), account.id)
        factory = WindowRecomposerPolicy.getAndSetFactory(object : WindowRecomposerFactory {
            override fun createRecomposer(windowRootView: View) = windowRootView.createLifecycleAwareWindowRecomposer(noInfiniteAnimations)
        })
        // The owner's store holds the view models as ServiceProvider builds them (the route's hiltViewModel() finds
        // them there; a Hilt factory needs the app's MainActivity, which the start composes).
        owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        val provider = ViewModelProvider(owner.viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
                ChatListViewModel::class.java -> wiring.listViewModel().also { listViewModel = it }
                ChatDrawerViewModel::class.java -> wiring.drawerViewModel()
                else -> throw IllegalArgumentException(modelClass.name)
            } as T
        })
        provider[ChatListViewModel::class.java]
        provider[ChatDrawerViewModel::class.java]
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity = controller.get()
        activity.setContent {
            // As the notes' harness: the activity is given as the back-event owner (ui 1.10 provides no host default).
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner, LocalNavigationEventDispatcherOwner provides activity) { ChatDeleteHost({ backs++ }, currentComposer, 0) }
        }
        idle()
    }

    @After
    fun stop() {
        // As the activity's end would: the view models' scopes end.
        owner.viewModelStore.clear()
        controller.pause().stop().destroy()
        idle()
        factory?.let { WindowRecomposerPolicy.setFactory(it) }
        wiring.close()
        server.close()
    }

    /** The drawer lists the account's chats; one opens; a question's answer streams in; a new chat starts. */
    @Test
    fun listOpenAskAndStartANewChat() {
        openDrawer()
        waitFor { rowTitles() == listOf("Hiring plan", "Budget meeting") }
        click(rows().first { textOf(it).startsWith("Budget meeting") })
        waitFor { nodesWithTag("chat-message-answer").isNotEmpty() }
        assertEquals(listOf("What was decided?"), nodesWithTag("chat-message-user").map(::textOf))
        assertEquals(listOf("The budget was approved."), nodesWithTag("chat-message-answer").map(::textOf))

        type("chat-input", "Who owns the follow-up?")
        click(nodeWithTag("chat-send")!!)
        // The question shows at once (the local message), the input is cleared, then the answer streams in whole.
        assertEquals("Who owns the follow-up?", textOf(nodesWithTag("chat-message-user").last()))
        val answer = ChatRoutes.answerTo("Who owns the follow-up?")
        waitFor { nodesWithTag("chat-message-answer").map(::textOf).lastOrNull() == answer && nodeWithTag("chat-send")!!.enabled() }
        assertEquals("", editableText("chat-input"))
        val budget = server.state.chats.values.first { it.title == "Budget meeting" }
        assertEquals(listOf("user", "assistant", "user", "assistant"), budget.messages.map { it.role })
        assertTrue(server.requestLog.any { it.startsWith("GET /api/v0/eventbus") })

        // A new chat: the thread empties; the first question creates the chat, named after it, and it is listed.
        click(nodeWithTag("chat-new")!!)
        waitFor { nodesWithTag("chat-message-user").isEmpty() }
        type("chat-input", "Summarise the week")
        click(nodeWithTag("chat-send")!!)
        waitFor { nodesWithTag("chat-message-answer").map(::textOf).lastOrNull() == ChatRoutes.answerTo("Summarise the week") }
        openDrawer()
        waitFor { rowTitles().contains("Summarise the week") }
        assertEquals(3, server.state.chats.values.count { it.accountId == account.id })
    }

    /** An empty or blank message is not sent. */
    @Test
    fun anEmptyMessageIsNotSent() {
        openDrawer()
        waitFor { rows().isNotEmpty() }
        val before = server.requestLog.size
        click(nodeWithTag("chat-send")!!)
        type("chat-input", "   ")
        click(nodeWithTag("chat-send")!!)
        idleFor(300)
        assertTrue(nodesWithTag("chat-message-user").isEmpty())
        assertTrue(server.requestLog.drop(before).none { it.startsWith("POST") })
        assertEquals(2, server.state.chats.values.count { it.accountId == account.id })
    }

    /** Delete asks first: cancel keeps the chat; confirm deletes it on the server and from the list. */
    @Test
    fun deleteAfterConfirming() {
        openDrawer()
        waitFor { rowTitles().size == 2 }
        deleteRow(rows().sortedBy { it.positionInRoot.y }.first())
        waitFor { nodeWithTag("chat-delete-dialog") != null }
        click(screenNodes().first { textOf(it) == "Cancel" && it.config.contains(SemanticsActions.OnClick) })
        waitFor { nodeWithTag("chat-delete-dialog") == null }
        assertEquals(2, server.state.chats.values.count { it.accountId == account.id })

        // The open chat, deleted, leaves the thread.
        click(rows().first { textOf(it).startsWith("Hiring plan") })
        waitFor { nodeWithTag("chat-thread-title")?.let(::textOf) == "Hiring plan" }
        openDrawer()
        deleteRow(rows().sortedBy { it.positionInRoot.y }.first())
        waitFor { nodeWithTag("chat-delete-confirm") != null }
        click(nodeWithTag("chat-delete-confirm")!!)
        waitFor { rowTitles() == listOf("Budget meeting") }
        assertNull(server.state.chats.values.firstOrNull { it.title == "Hiring plan" })
        waitFor { nodeWithTag("chat-thread-title") == null }
        assertTrue(server.requestLog.any { it.startsWith("DELETE /api/v0/account/${account.id}/chats/") })
        assertEquals(0, backs)
    }

    /** A refused delete keeps the chat and says so. */
    @Test
    fun aFailedDeleteKeepsTheChat() {
        server.routes.delete("api/v0/account/{account_id}/chats/{chat_id}") { call -> call.json("{}", 500) }
        openDrawer()
        waitFor { rowTitles().size == 2 }
        deleteRow(rows().sortedBy { it.positionInRoot.y }.first())
        waitFor { nodeWithTag("chat-delete-confirm") != null }
        click(nodeWithTag("chat-delete-confirm")!!)
        waitFor { screenNodes().any { textOf(it) == "Could not delete the chat" } }
        assertEquals(listOf("Hiring plan", "Budget meeting"), rowTitles())
    }

    /** A failed answer marks the question failed; retry sends it again in its place. */
    @Test
    fun aFailedAnswerCanBeRetried() {
        openDrawer()
        waitFor { rows().isNotEmpty() }
        val hiring = server.state.chats.values.first { it.title == "Hiring plan" }
        hiring.extra["chat.fail"] = true
        click(rows().first { textOf(it).startsWith("Hiring plan") })
        waitFor { nodeWithTag("chat-input") != null && nodeWithTag("chat-thread-title") != null }
        type("chat-input", "When do we start?")
        click(nodeWithTag("chat-send")!!)
        waitFor { nodeWithTag("chat-thread-retry") != null }
        assertEquals(listOf("When do we start?"), nodesWithTag("chat-message-user-failed").map(::textOf))
        hiring.extra.remove("chat.fail")
        click(nodeWithTag("chat-thread-retry")!!)
        waitFor { nodesWithTag("chat-message-answer").map(::textOf).lastOrNull() == ChatRoutes.answerTo("When do we start?") }
        assertEquals(listOf("When do we start?"), nodesWithTag("chat-message-user").map(::textOf))
        assertTrue(nodesWithTag("chat-message-user-failed").isEmpty())
    }

    /** A refresh that fails keeps the listed chats under a banner whose retry loads them again. */
    @Test
    fun aFailedRefreshKeepsTheListWithARetry() {
        val original = server.routes.find("GET", "api/v0/chats")!!.first.handler
        var failing = false
        server.routes.get("api/v0/chats") { call -> if (failing) call.json("{}", 500) else original(call) }
        openDrawer()
        waitFor { rowTitles().size == 2 }
        click(rows().first { textOf(it).startsWith("Hiring plan") })
        waitFor { nodeWithTag("chat-thread-title") != null }
        failing = true
        // The answer's end refreshes the list; that refresh fails.
        type("chat-input", "Any news?")
        click(nodeWithTag("chat-send")!!)
        waitFor { nodeWithTag("load-stalled") != null }
        assertEquals(listOf("Budget meeting", "Hiring plan"), rowTitles().sorted())
        failing = false
        click(nodeWithTag("load-retry")!!)
        waitFor { nodeWithTag("load-stalled") == null }
        assertEquals(listOf("Budget meeting", "Hiring plan"), rowTitles().sorted())
    }

    private fun openDrawer() {
        click(nodeWithTag("chat-open-drawer")!!)
        idleFor(500)
    }

    /** Runs the looper, then measures and lays out the windows as Compose's test rule does (lazy lists compose their items there). */
    private fun idle() {
        testsupport.idle()
        if (::activity.isInitialized) composeRoots().forEach { it.measureAndLayoutForTest() }
    }

    /** The looper run [ms] on (animations end in looper time, whatever the machine's load). */
    private fun idleFor(ms: Long) = repeat((ms / 50).toInt()) { idle(); Thread.sleep(20) }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + WAIT_MS
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in time; texts: " + screenNodes().map(::textOf).filter { it.isNotEmpty() } + " tags: " + screenNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) } + " list: " + listViewModel?.uiState?.value + " requests: " + server.requestLog)
            Thread.sleep(20)
        }
    }

    private fun nodesWithTag(tag: String): List<SemanticsNode> = screenNodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun textOf(node: SemanticsNode): String {
        val own = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString("") { it.text }
        return own.ifEmpty { node.children.joinToString(" ") { textOf(it) }.trim() }
    }

    private fun editableText(tag: String): String = nodeWithTag(tag)!!.config.getOrNull(SemanticsProperties.EditableText)?.text.orEmpty()

    private fun rows(): List<SemanticsNode> = nodesWithTag("chat-row") + nodesWithTag("chat-row-selected")

    /** The listed chats' titles, in list order. */
    private fun rowTitles(): List<String> =
        rows().sortedBy { it.positionInRoot.y }.map { textOf(it.children.first()) }

    private fun SemanticsNode.enabled(): Boolean = !config.contains(SemanticsProperties.Disabled)

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** A row's delete action (its custom accessibility action; a long press gives the same). */
    private fun deleteRow(node: SemanticsNode) {
        node.config[SemanticsActions.CustomActions].single().action()
        idle()
    }

    private fun type(tag: String, text: String) {
        nodeWithTag(tag)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }
}
