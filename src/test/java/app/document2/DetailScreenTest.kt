@file:OptIn(androidx.compose.ui.InternalComposeUiApi::class)

package app.document2

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.chat.RecordingDocument
import app.chat.RecordingState
import app.chat.ServerRecording
import app.chat.SummaryType
import app.chat.TranscriptSegment
import app.chat.TranscriptSpeaker
import app.chat.state.ChatConversationCallbacks
import app.chat.state.ChatConversationState
import java.time.Duration
import kotlinx.coroutines.awaitCancellation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The detail screen's content (RecordingDetailContent.showScreen) for the states the view model's builder gives:
 * a missing recording shows the not-found view, a loaded one its header, player, tabs and the selected tab's body,
 * and the controls reach the view model's callbacks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetailScreenTest {
    private var factory: WindowRecomposerFactory? = null
    private lateinit var activity: ComponentActivity
    private lateinit var root: RootForTest
    private val calls = ArrayList<String>()
    private val state = mutableStateOf<DetailMode>(DetailMode.Loading)

    private val noInfiniteAnimations = object : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }

    private val callbacks = RecordingDetailCallbacks(
        PlayerCallbacks({ calls += "play" }, { ms: Any? -> calls += "seek $ms" }, { calls += "speed" }, { calls += "retry-audio" }),
        AppBarCallbacks({ calls += "back" }, { calls += "share" }, { calls += "move" }, { _: Any? -> }, {}, { calls += "delete" }),
        SummaryCallbacks(onCopyDocument = { calls += "copy-doc" }, onGenerateSummary = { calls += "generate" }),
        TranscriptCallbacks({ i: Any? -> calls += "segment $i" }, {}, {}, { sp: Any? -> calls += "speaker ${(sp as TranscriptSpeaker).id}" }, { _: Any? -> }, {}, {}, { calls += "copy-transcript" }, { _: Any? -> }, {}, { _: Any? -> }),
        ChatConversationCallbacks(),
        { tab: Any? -> calls += "tab $tab" },
        {},
        {},
    )

    @Before
    fun start() {
        factory = WindowRecomposerPolicy.getAndSetFactory(object : WindowRecomposerFactory {
            override fun createRecomposer(windowRootView: View) = windowRootView.createLifecycleAwareWindowRecomposer(noInfiniteAnimations)
        })
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Compose UI 1.10 (the build's) does not provide the host defaults that runtime 1.11's navigationevent
        // BackHandler reads; the view tree's owner is the activity, as UI 1.11 would give it.
        val hostDefaults = object : androidx.compose.runtime.HostDefaultProvider {
            @Suppress("UNCHECKED_CAST")
            override fun <T> getHostDefault(key: androidx.compose.runtime.HostDefaultKey<T>): T = activity as T
        }
        activity.setContent {
            androidx.compose.runtime.CompositionLocalProvider(androidx.compose.runtime.LocalHostDefaultProvider provides hostDefaults) {
                showScreen(state.value, callbacks, { calls += "not-found-back" })
            }
        }
        idle()
        root = findRoot(activity.window.decorView)!!
    }

    @After
    fun stop() {
        factory?.let { WindowRecomposerPolicy.setFactory(it) }
    }

    private fun loaded(tab: DetailTab): LoadedState {
        val recording = ServerRecording(7L, 1L, "Weekly sync", RecordingState.COMPLETED, null, 60_000L, null, emptyList(), null, mainFileId = 9L)
        val summary = RecordingDocument("summary-1", "Summary", "markdown", SummaryType.SUMMARY, 0, "The team agreed.")
        val transcript = LoadedTranscript(
            listOf(TranscriptSegment(0L, 4000L, "Hello all", "s1", null), TranscriptSegment(4000L, null, "Let's start", "s2", null)),
            listOf(TranscriptSpeaker("s1", "Ann"), TranscriptSpeaker("s2", "Bob")),
        )
        return LoadedState(
            recording, emptyList(), PlaybackState(1000L, 60_000L, false, 1.25f, null), Ready("file:///r.wav", true), transcript, 0,
            SummaryTabState(listOf(DocumentSectionState(summary, Loaded(summary.content!!))), "summary-1", false, null, false),
            false, false, false, tab, GenerateIdle, ChatConversationState(), null, null,
        )
    }

    @Test
    fun `a missing recording shows the not-found view, whose button leaves`() {
        state.value = DetailMode.NotFound
        idle()
        assertNotNull(nodeWithTag("recording-detail-not-found"))
        click(nodeWithTag("recording-detail-not-found-back")!!)
        assertEquals(listOf("not-found-back"), calls)
    }

    @Test
    fun `a loaded recording shows its summary, transcript and player, and the controls reach the view model`() {
        state.value = loaded(DetailTab.SUMMARY)
        idle()
        assertNull(nodeWithTag("recording-detail-not-found"))
        assertTrue(nodes().any { textOf(it) == "The team agreed." })
        assertTrue(nodes().any { textOf(it) == "1.25x" })
        click(nodeWithTag("doc-action-copy")!!)
        click(nodeWithTag("detail-play")!!)
        click(nodeWithTag("detail-speed")!!)
        click(nodeWithTag("detail-tab-transcript")!!)
        assertEquals(listOf("copy-doc", "play", "speed", "tab TRANSCRIPT"), calls)

        calls.clear()
        state.value = loaded(DetailTab.TRANSCRIPT)
        idle()
        assertTrue(nodes().any { textOf(it) == "Let's start" })
        click(nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "speaker-avatar" }[1])
        click(nodeWithTag("detail-transcript-copy")!!)
        assertEquals(listOf("speaker s2", "copy-transcript"), calls)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun findRoot(view: View): RootForTest? {
        if (view is RootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun nodes(): List<SemanticsNode> = root.semanticsOwner.getAllSemanticsNodes(false)

    private fun nodeWithTag(tag: String): SemanticsNode? = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun textOf(node: SemanticsNode): String =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString("") { it.text }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
