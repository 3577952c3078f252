/*
 * Drives the library screen, composed in a Robolectric activity, through one scenario against
 * server state seeded by LibrarySeed: the recent list, folder navigation, folder creation, moving
 * a recording, deleting a document, sharing a link, and retrying then dismissing a failed upload.
 * start swaps the window recomposer factory for one whose infinite animations never run, and stop
 * restores the previous one. The view model is placed in a store under the key the route's lookup
 * uses. Each helper action invokes a semantics action directly and then idles the main looper and
 * lays out every compose root, while waitFor and scrollTo poll until a condition holds or WAIT_MS
 * passes.
 */
@file:OptIn(androidx.compose.ui.InternalComposeUiApi::class)

package app.recording3

import android.app.Application
import testsupport.WAIT_MS
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.HostDefaultKey
import androidx.compose.runtime.HostDefaultProvider
import androidx.compose.runtime.LocalHostDefaultProvider
import androidx.compose.runtime.ViewTreeHostDefaultKey
import androidx.compose.ui.platform.LocalView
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
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import recording.FailedStatus
import recording.UploadState
import testsupport.composeRoots
import testsupport.screenNodes
import testsupport.screenTexts
import testsupport.textOf

/**
 * The Library route's content (LibraryScreenKt.libraryScreen) composed under Robolectric, its view model built
 * with the arguments app/di's ServiceProvider case 5 gives it (LibraryWiring), against the stand-in server with a
 * signed-in account that has recordings, folders and documents.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryScreenTest {
    /**
     * Built fresh in start for each test and closed in stop, which also closes its network and
     * server.
     */
    private lateinit var wiring: LibraryWiring
    private lateinit var activity: ComponentActivity
    /**
     * The factory in place before start, restored in stop; it stays null if start never ran.
     */
    private var factory: WindowRecomposerFactory? = null
    /**
     * Collects the strings the route's navigation callbacks add, such as "recording:<id>".
     */
    private val opened = mutableListOf<String>()

    /**
     * awaitCancellation suspends without running the block, so an infinite animation never runs
     * and the looper can go idle.
     */
    private val noInfiniteAnimations = object : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }

    @Before
    fun start() {
        wiring = LibraryWiring(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        // getAndSetFactory returns the previous factory so it can be restored. Only window roots
        // created after this call get the no-animation recomposer, so the activity must be built
        // later.
        factory = WindowRecomposerPolicy.getAndSetFactory(object : WindowRecomposerFactory {
            override fun createRecomposer(windowRootView: View) = windowRootView.createLifecycleAwareWindowRecomposer(noInfiniteAnimations)
        })
    }

    @After
    fun stop() {
        // Restores the factory before wiring is closed.
        factory?.let { WindowRecomposerPolicy.setFactory(it) }
        wiring.close()
    }

    @Test
    fun theLibraryTabShowsTheAccountsItemsAndRunsItsActions() {
        val state = wiring.server.state
        val id = wiring.account.id
        // Used later as the base for the failed recording's key (now - 1_000).
        val now = System.currentTimeMillis()
        val seed = LibrarySeed(state, id)
        val work = seed.work
        val standup = seed.standup
        val retro = seed.retro
        val agenda = seed.agenda
        // Signs in on both the REST and the upload sides (LibraryWiring.signIn) before the view
        // model is built.
        wiring.signIn()

        // The view model as the route's hiltViewModel() finds it in its owner's store.
        val vm = wiring.viewModel(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore().apply {
                // ViewModelProvider stores a view model fetched by class under this default key
                // plus the class's canonical name, so the route's lookup returns vm instead of
                // creating one.
                put("androidx.lifecycle.ViewModelProvider.DefaultKey:" + LibraryViewModel::class.java.canonicalName, vm)
            }
        }
        // setup() takes the activity through create, start and resume, so setContent attaches to a
        // live window.
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val view = LocalView.current
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner, LocalHostDefaultProvider provides viewTreeDefaults(view)) {
                // As app/navigation/SwitchingComposable branch 1 calls the route, with the composer it holds.
                LibraryScreenKt.libraryScreen({ opened += "recording:$it" }, { opened += "upload:$it" }, {}, { opened += "document:$it" }, {}, {}, null, currentComposer, 0)
            }
        }

        // Recent: every recording, newest first, each with its day.
        waitFor("the recordings") { labels().containsAll(listOf("Standup", "Retro", "Design")) }
        // Keeps only the three recording titles, in layout order. The seed starts Standup a minute
        // ago, Retro a day ago and Design five days ago, so newest first gives Standup, Retro,
        // Design.
        val rows = labels().filter { it in setOf("Standup", "Retro", "Design") }
        assertEquals(listOf("Standup", "Retro", "Design"), rows)
        // Retro started 86_400_000 ms ago, so its row's day text should begin with yesterday's
        // date formatted for the default locale.
        val yesterday = LocalDate.now(ZoneId.systemDefault()).minusDays(1)
        assertTrue(screenTexts().any { it.startsWith(formatDate(yesterday, Locale.getDefault())) })

        // Folders: the folder, then open it.
        click(tag("library-mode-folders"))
        waitFor("the folder row") { tagged("library-folder-${work.id}") != null }
        click(tag("library-folder-${work.id}"))
        // Spec.md showing while Standup is gone means the folder's content replaced the top level.
        // Design is seeded inside Work, so it appears here.
        waitFor("the folder's content") { labels().contains("Spec.md") && !labels().contains("Standup") }
        assertTrue(labels().contains("Design"))
        click(tag("library-crumb-root"))
        waitFor("the top level") { labels().contains("Standup") }

        // New folder: an empty name creates nothing; a name creates it.
        click(tag("library-create"))
        clickText("New folder")
        // Create is clicked with the name field left empty.
        clickText("Create")
        // One idle pass lets any request go out, and then server state must hold no blank-named
        // folder.
        idle()
        assertFalse(state.foldersOf(id).any { it.name.isBlank() })
        click(tag("library-create"))
        clickText("New folder")
        // The name field is found as the only node offering SetText.
        waitFor("the name field") { screenNodes().any { it.config.contains(SemanticsActions.SetText) } }
        type(screenNodes().first { it.config.contains(SemanticsActions.SetText) }, "Plans")
        clickText("Create")
        waitFor("the new folder") { state.foldersOf(id).any { it.name == "Plans" } }

        // Move a recording into the folder: select it, Move, pick the folder, move here.
        longClick(tag("library-recording-${standup.id}"))
        clickText("Move")
        waitFor("the picker") { tagged("library-picker-folder-${work.id}") != null }
        click(tag("library-picker-folder-${work.id}"))
        click(tag("library-picker-confirm"))
        // Success is read from server state, where the recording's folderId must now be Work's id.
        waitFor("the move") { state.recordings[standup.id]?.folderId == work.id }

        // Delete a document: select it, Delete, confirm.
        waitFor("the document row") { tagged("library-document-${agenda.id}") != null && tagged("library-selection-actions") == null }
        longClick(tag("library-document-${agenda.id}"))
        clickText("Delete")
        // Two nodes match "Delete": the selection bar's and the confirmation's. last = true takes
        // the final match as the confirming button.
        clickText("Delete", last = true)
        waitFor("the delete") { state.files[agenda.id]?.deleted == true }

        // Share a recording's link from its menu: the share sheet gets share base + app/shared/<id>.
        scrollTo("library-recording-actions-${retro.id}")
        click(tag("library-recording-actions-${retro.id}"))
        waitFor("the item sheet") { tagged("library-item-share") != null }
        click(tag("library-item-share"))
        // Polls until the activity has started an intent, without consuming it.
        waitFor("the share") { shadowOf(activity).peekNextStartedActivity() != null }
        // nextStartedActivity takes the chooser intent, whose EXTRA_INTENT holds the send intent.
        val chooser = shadowOf(activity).nextStartedActivity
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://service.example/app/shared/abc123", send.getStringExtra(Intent.EXTRA_TEXT))

        // A failed upload: retried, then dismissed.
        val ms = now - 1_000
        // A 64-byte payload with bytes 0 to 63.
        wiring.harness.finishedRecording(ms, ByteArray(64) { it.toByte() }, "")
        // Marks the recording failed with the message "boom", which its in-flight row must then
        // show.
        runBlocking { wiring.harness.store.update(ms) { it.copy(uploadState = FailedStatus("boom"), lastErrorMessage = "boom") } }
        // down = false scrolls the list upward while searching for the retry button.
        scrollTo("library-inflight-retry-$ms", down = false)
        assertTrue(screenTexts().contains("boom"))
        click(tag("library-inflight-retry-$ms"))
        // The retry counts as done once the stored upload state reads PENDING.
        waitFor("the retry") { runBlocking { wiring.harness.store.getRecording(ms)?.uploadState } == UploadState.PENDING }
        // Marks the recording failed again before the dismiss step.
        runBlocking { wiring.harness.store.update(ms) { it.copy(uploadState = FailedStatus("boom"), lastErrorMessage = "boom") } }
        scrollTo("library-inflight-dismiss-$ms", down = false)
        click(tag("library-inflight-dismiss-$ms"))
        waitFor("the dismissal") { tagged("library-inflight-$ms") == null }
        // Dismissing removes both the store entry and the recording's file.
        assertNull(runBlocking { wiring.harness.store.getRecording(ms) })
        assertFalse(File(wiring.harness.recordingsDir, ms.toString()).exists())
    }

    /**
     * The view-tree defaults (the back dispatcher owner BackHandler reads) as Compose UI 1.11 provides them:
     * the build has runtime 1.11 with UI 1.10, which does not provide LocalHostDefaultProvider.
     */
    private fun viewTreeDefaults(view: View) = object : HostDefaultProvider {
        @Suppress("UNCHECKED_CAST")
        override fun <T> getHostDefault(key: HostDefaultKey<T>): T {
            // Walks from the composed view up through its parents, returning the first tag found
            // under the key's tagKey.
            var v: View? = view
            while (v != null) {
                // The cast assumes every key passed here is a ViewTreeHostDefaultKey.
                v.getTag((key as ViewTreeHostDefaultKey<T>).tagKey)?.let { return it as T }
                v = v.parent as? View
            }
            // Reached when no view in the chain has the tag; null goes back through an unchecked
            // cast.
            return null as T
        }
    }

    private fun idle() {
        // Advancing the clock 50 ms runs delayed tasks and frames due by then. Measuring and
        // laying out updates the semantics trees, and the final idle runs work posted by layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        composeRoots().forEach { it.measureAndLayoutForTest() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + WAIT_MS
        while (true) {
            idle()
            if (condition()) return
            // Fails with every text on screen, to show what was there instead.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; texts: ${screenTexts()}")
            // The pause gives IO-dispatcher and server threads time to finish.
            Thread.sleep(20)
        }
    }

    /** The texts shown, in the order they are laid out. */
    private fun labels(): List<String> = screenTexts()

    /**
     * Returns the first match in screenNodes order, or null.
     */
    private fun tagged(tag: String): SemanticsNode? = screenNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun tag(tag: String): SemanticsNode = tagged(tag) ?: throw AssertionError("no node tagged $tag; texts: ${screenTexts()}")

    private fun click(node: SemanticsNode) {
        // Calls the click handler directly, with no touch event. It fails if the node has no
        // OnClick action or its action is null.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Clicks the clickable node showing [text] (its own text or its children's), once it is there. */
    private fun clickText(text: String, last: Boolean = false) {
        // Matches a clickable node on its own text, on a direct child's text, or on a content
        // description that contains the text.
        fun matches(n: SemanticsNode) = n.config.contains(SemanticsActions.OnClick) &&
            (textOf(n) == text || n.children.any { textOf(it) == text } || n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true)
        waitFor("a button $text") { screenNodes().any(::matches) }
        click(if (last) screenNodes().last(::matches) else screenNodes().first(::matches))
    }

    /** Scrolls the list (down, or up) until the node tagged [tag] is composed. */
    private fun scrollTo(tag: String, down: Boolean = true) {
        val end = System.currentTimeMillis() + WAIT_MS
        while (tagged(tag) == null) {
            if (System.currentTimeMillis() > end) throw AssertionError("no node tagged $tag; texts: ${screenTexts()}")
            // Scrolls the first scrollable node by 200 px a pass (negative for up). If nothing is
            // scrollable, the loop only idles until the deadline.
            screenNodes().firstOrNull { it.config.contains(SemanticsActions.ScrollBy) }?.let { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, if (down) 200f else -200f) }
            idle()
            Thread.sleep(20)
        }
    }

    private fun longClick(node: SemanticsNode) {
        // Invokes the long-click handler directly and fails if the node has none.
        node.config[SemanticsActions.OnLongClick].action!!.invoke()
        idle()
    }

    private fun type(node: SemanticsNode, text: String) {
        // Replaces the field's whole text through SetText.
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }
}
