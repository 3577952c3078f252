/*
 * Composes RecordingDetailScreen in a Robolectric ComponentActivity, with a TranscriptViewModel
 * from DetailWiring put into a hand-made ViewModelStore. The screen's default view model lookup
 * therefore returns that same instance. The window recomposer factory is swapped so infinite
 * animations suspend instead of running, and the previous factory is restored afterwards. Nodes
 * are found by test tag or text in the semantics tree, and their semantics actions (click, set
 * text, set progress) are invoked directly. The main looper is then run until the screen, the
 * player or StubServer shows the expected result. DetailTestApp answers the screen's component
 * lookup with an object that provides CacheConfig.
 */
@file:OptIn(androidx.compose.ui.InternalComposeUiApi::class)

package app.document2

import android.app.Application
import testsupport.composeInThisTest
import testsupport.WAIT_MS
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.HostDefaultKey
import androidx.compose.runtime.HostDefaultProvider
import androidx.compose.runtime.LocalHostDefaultProvider
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import app.files.CacheConfig
import app.files.CacheConfigEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.time.Duration
import kotlinx.coroutines.Dispatchers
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
import ru.valvitro.recorder.core.network.rest.dto.SpeakerData
import ru.valvitro.recorder.core.network.rest.dto.SpeechSegment
import ru.valvitro.recorder.core.network.rest.dto.TranscriptionData
import stubs.StubRecording
import stubs.routes.DetailRoutes
import stubs.routes.ReposRoutes
import testsupport.silentWav
import testsupport.screenNodes
import testsupport.screenTexts
import testsupport.textOf

/**
 * Stands in for the application's Hilt component lookup while RecorderApp and app/di are not built: the detail
 * screen's entry point gives the CacheConfig app/di case 52 builds (the context and the main dispatcher).
 */
class DetailTestApp : Application(), GeneratedComponentManager<Any> {
    /**
     * One object serves as both the entry point and the GeneratedComponent; it is built on first
     * lookup and returned every time after that.
     */
    private val component by lazy {
        object : CacheConfigEntryPoint, GeneratedComponent {
            /**
             * Each call builds a new CacheConfig on the application context and the main
             * dispatcher.
             */
            override fun cacheConfig() = CacheConfig(this@DetailTestApp, Dispatchers.Main)
        }
    }

    override fun generatedComponent(): Any = component
}

/**
 * The recording detail job: RecordingDetailScreen (as app/navigation's DetailScreenContent calls it) composed under
 * Robolectric with TranscriptViewModel as app/di builds it (DetailWiring), against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DetailTestApp::class)
class DetailJobTest {
    private lateinit var wiring: DetailWiring
    private lateinit var activity: ComponentActivity
    private lateinit var vm: TranscriptViewModel
    /**
     * Holds the global factory that was in place before start, so stop can put it back; it stays
     * null until start runs.
     */
    private var factory: WindowRecomposerFactory? = null
    /**
     * Counts the screen's back callbacks; tests assert exact counts, so a doubled callback would
     * fail.
     */
    private var backs = 0

    private val noInfiniteAnimations = object : InfiniteAnimationPolicy {
        // Any infinite animation suspends until cancelled and never runs its block, so looper
        // idling is not kept busy by animation frames.
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }

    @Before
    fun start() {
        wiring = DetailWiring(ApplicationProvider.getApplicationContext())
        // getAndSetFactory changes process-wide state and returns the previous factory.
        factory = WindowRecomposerPolicy.getAndSetFactory(object : WindowRecomposerFactory {
            override fun createRecomposer(windowRootView: View) = windowRootView.createLifecycleAwareWindowRecomposer(noInfiniteAnimations)
        })
    }

    @After
    fun stop() {
        // The previous factory is restored even if the test failed, so later tests compose with
        // the normal recomposer.
        factory?.let { WindowRecomposerPolicy.setFactory(it) }
        wiring.close()
    }

    private fun open(recordingId: Long) {
        wiring.signIn()
        vm = wiring.viewModel()
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore().apply {
                // The key is ViewModelProvider's default key prefix plus the class's canonical
                // name, the key a keyless lookup uses, so the screen gets vm instead of building
                // its own.
                put("androidx.lifecycle.ViewModelProvider.DefaultKey:" + TranscriptViewModel::class.java.canonicalName, vm)
            }
        }
        // setup() takes the activity through its lifecycle to resumed before content is set.
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Compose UI 1.10 (the build's) does not provide the host defaults runtime 1.11's BackHandler reads.
            val hostDefaults = object : HostDefaultProvider {
                @Suppress("UNCHECKED_CAST")
                override fun <T> getHostDefault(key: HostDefaultKey<T>): T = activity as T
            }
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner, LocalHostDefaultProvider provides hostDefaults) {
                // The back callback only counts; it does not finish the activity.
                RecordingDetailScreen(recordingId) { backs++ }
            }
        }
    }

    private fun recording(): StubRecording {
        val state = wiring.server.state
        // durationMs = 2000 fixes the seek check: progress 0.5 is expected near 1000 ms.
        val recording = state.createRecording(wiring.account.id, "Weekly sync").apply { status = "completed"; durationMs = 2000 }
        // A silent WAV is attached as the recording's audio so the player has a source it can
        // play.
        state.createFile(wiring.account.id, recording.id, null, "audio.wav", silentWav(), "audio/wav")
        // Two segments with different speakers; s2 has no name, which the rename step later sets
        // to "Bob".
        ReposRoutes.transcripts(state)[recording.id] = TranscriptionData(
            listOf(SpeechSegment(0.0, "Hello all", 1.0, speaker = "s1"), SpeechSegment(1.0, "Let's start", 2.0, speaker = "s2")),
            listOf(SpeakerData("s1", "Ann"), SpeakerData("s2", null)),
            "en",
        )
        return recording
    }

    @Test
    fun `the recording's detail shows its tabs, plays, renames, generates, edits, shares, copies and deletes`() {
        val recording = recording()
        open(recording.id)

        // The summary tab first: no document yet, so it offers to generate one; the stand-in's document reads as
        // still generating once, so it appears after the view model's polling.
        waitFor("the recording") { tagged("detail-title")?.let { textOf(it) } == "Weekly sync" }
        // The generate button appears because the recording has no document yet.
        waitFor("the empty summary") { tagged("summary-generate") != null }
        click(tag("summary-generate"))
        // advanceMs = 1000 moves the view model's polling delays along faster.
        waitFor("the generated summary", advanceMs = 1000) { screenTexts().any { it == "Краткое содержание: Weekly sync" } }
        assertTrue(DetailRoutes.documents(recording).containsKey("summary-1"))

        // Edit the document and save it: the server holds the new text, the editor closes.
        click(tag("doc-action-edit"))
        waitFor("the editor") { tagged("document-editor-field") != null }
        setText(tag("document-editor-field"), "Agreed: ship on Friday.")
        click(tag("doc-editor-save"))
        // Both conditions must hold: the server holds the new text and the editor field has left
        // the screen.
        waitFor("the saved edit") { DetailRoutes.documents(recording)["summary-1"]?.content == "Agreed: ship on Friday." && tagged("document-editor-field") == null }

        // Copy the document: the clipboard holds its text.
        click(tag("doc-action-copy"))
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        // The write may land on a later looper turn, so it is polled rather than read once.
        waitFor("the copy") { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == "Agreed: ship on Friday." }

        // The transcript tab: its segments with their speakers.
        click(tag("detail-tab-transcript"))
        waitFor("the transcript") { screenTexts().containsAll(listOf("Hello all", "Let's start", "Ann")) }

        // Rename the second speaker: the server keeps the name and the transcript shows it.
        click(all("speaker-avatar")[1])
        waitFor("the rename dialog") { tagged("speaker-rename-dialog") != null }
        // The first node with a SetText action is taken as the dialog's name field.
        setText(screenNodes().first { it.config.contains(SemanticsActions.SetText) }, "Bob")
        clickText("Save")
        waitFor("the renamed speaker") { screenTexts().contains("Bob") }
        // The server's stored transcript must give speaker s2 the new name, not only the screen.
        assertEquals("Bob", ReposRoutes.transcripts(wiring.server.state)[recording.id]!!.speakers!!.first { it.id == "s2" }.name)

        // The chat tab shows.
        click(tag("detail-tab-chat"))
        waitFor("the chat") { tagged("detail-chat") != null }

        // Audio: play, seek with the scrubber, step the speed.
        waitFor("the player") { tagged("detail-player") != null }
        click(tag("detail-play"))
        // Polls the ExoPlayer-like player held by the view model, not the screen's icon.
        waitFor("playback", advanceMs = 50) { vm.player?.player?.isPlaying == true }
        val scrubber = tag("detail-scrubber")
        // Progress 0.5 of a 2000 ms recording is about 1000 ms; the range 900..2000 leaves room
        // for playback moving on after the seek.
        scrubber.config[SemanticsActions.SetProgress].action!!.invoke(0.5f)
        idle()
        waitFor("the seek", advanceMs = 50) { (vm.player?.player?.currentPosition ?: 0L) in 900L..2000L }
        click(tag("detail-speed"))
        // One click must give 1.25 in the player's parameters and "1.25x" on the label.
        waitFor("the speed") { vm.player?.player?.playbackParameters?.speed == 1.25f && screenTexts().contains("1.25x") }

        // Share the recording's link: the share sheet gets service host + app/shared/<id>.
        click(tag("detail-action-share"))
        waitFor("the share") { shadowOf(activity).peekNextStartedActivity() != null }
        // The chooser intent carries the actual send intent in EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("https://service.example/app/shared/"))

        // Delete: confirm, the recording is gone on the server and the screen leaves.
        click(tag("detail-action-delete"))
        waitFor("the delete dialog") { tagged("delete-recording-dialog") != null }
        // The last match is taken as the dialog's confirm button, since "Delete" can label more
        // than one node.
        clickText("Delete", last = true)
        // Deletion needs both the server-side removal and exactly one back callback.
        waitFor("the delete") { wiring.server.state.recordings[recording.id] == null && backs == 1 }
    }

    @Test
    fun `a recording the server does not have shows the not-found view, whose button leaves`() {
        // No recording with this id was created on the server.
        open(987_654L)
        waitFor("the not-found view") { tagged("recording-detail-not-found") != null }
        assertNull(tagged("detail-title"))
        click(tag("recording-detail-not-found-back"))
        // Checked right after the click and its idle, with no waitFor.
        assertEquals(1, backs)
    }


    private fun idle() {
        // Runs pending composition, then 20 ms of the main looper, so a click's effects reach the
        // screen before the next lookup.
        composeInThisTest()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /** Runs the main looper (the view model's scope and the composition) until [done] holds, advancing its clock. */
    private fun waitFor(what: String, timeoutMs: Long = WAIT_MS, advanceMs: Long = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            // The screen's texts are included to show what was visible when the wait gave up.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; texts: ${screenTexts()}")
            composeInThisTest()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(advanceMs))
            Thread.sleep(20)
        }
    }

    /**
     * First node whose TestTag matches, or null; tag() is the form that throws when there is none.
     */
    private fun tagged(tag: String): SemanticsNode? = screenNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun tag(tag: String): SemanticsNode = tagged(tag) ?: throw AssertionError("no node tagged $tag; texts: ${screenTexts()}")

    /**
     * Every matching node, in screenNodes order; an empty list when none match.
     */
    private fun all(tag: String): List<SemanticsNode> = screenNodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun click(node: SemanticsNode) {
        // The OnClick action is invoked directly, without touch input, so a node without it throws
        // here.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun clickText(text: String, last: Boolean = false) {
        // Nodes with both the text and OnClick are preferred; if there are none, each text node's
        // nearest clickable ancestor is used, such as a button around a label.
        val matches = screenNodes().filter { textOf(it) == text && it.config.contains(SemanticsActions.OnClick) }
            .ifEmpty { screenNodes().filter { textOf(it) == text }.mapNotNull { n -> generateSequence(n) { it.parent }.firstOrNull { it.config.contains(SemanticsActions.OnClick) } } }
        assertTrue("no clickable $text; texts: ${screenTexts()}", matches.isNotEmpty())
        click(if (last) matches.last() else matches.first())
    }

    private fun setText(node: SemanticsNode, text: String) {
        // SetText replaces the field's whole text with the given string.
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }
}
