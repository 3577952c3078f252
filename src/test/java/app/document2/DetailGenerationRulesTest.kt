/*
 * Drives TranscriptViewModel, built by DetailWiring, against StubServer and collects every
 * ShowMessage kind it emits into a list. The test steps the Robolectric main looper by hand so the
 * view model's delays and the network answers both land. Each test signs in, builds a new view
 * model, loads a recording and waits for LoadedState before it acts. Between calls it changes the
 * server's state (the recording's status, the account's generation limit, the documents map). That
 * state decides which refusal the view model reports, or how its polling ends.
 */
package app.document2

import android.os.Looper
import testsupport.WAIT_MS
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubRecording
import stubs.routes.DetailRoutes

/**
 * The rules of the detail's document work, through TranscriptViewModel as app/di builds it against the stand-in:
 * a refused generation says why and leaves generation idle; a document that never becomes usable ends the polling
 * after 60 tries 5 s apart as stalled, one that disappears after showing as failed; a save the server refuses keeps
 * the editor open with its draft.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DetailGenerationRulesTest {
    /**
     * Built again before every test and closed after it, so each test has its own server, account
     * and temporary directory.
     */
    private lateinit var wiring: DetailWiring
    private lateinit var vm: TranscriptViewModel
    /**
     * The collector runs on the main looper, so it only sees effects while the looper is idled;
     * stop cancels this scope so the collector does not outlive the test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Message kinds in arrival order; tests clear it between phases so later assertions see only
     * that phase's messages.
     */
    private val messages = ArrayList<MessageKind>()

    @Before
    fun start() {
        wiring = DetailWiring(ApplicationProvider.getApplicationContext())
    }

    @After
    fun stop() {
        // The collector is cancelled before the network and server it depends on are closed.
        scope.cancel()
        wiring.close()
    }

    private fun open(recording: StubRecording) {
        wiring.signIn()
        vm = wiring.viewModel()
        // The collector starts before loadRecording, so it is already in place for the messages
        // that loading and the later calls produce.
        scope.launch { vm.effects.collect { if (it is ShowMessage) messages += it.kind } }
        vm.loadRecording(recording.id)
        // Tests act only on a loaded recording; without this wait, onGenerateSummary could run
        // before the view model knows the recording.
        waitFor("the recording") { vm.combinedState.value is LoadedState }
    }

    /**
     * The status string picks the path: "post_processing" makes the server refuse generation,
     * while "completed" lets it accept.
     */
    private fun recording(status: String): StubRecording =
        wiring.server.state.createRecording(wiring.account.id, "Weekly sync").apply { this.status = status }

    @Test
    fun `a refused generation says why and leaves generation idle`() {
        // A recording still in post-processing must give exactly one refusal message and never set
        // generate.running.
        val processing = recording("post_processing")
        open(processing)
        vm.onGenerateSummary()
        waitFor("the refusal") { messages.isNotEmpty() }
        assertEquals(listOf(MessageKind.GENERATION_REFUSED_PROCESSING), messages)
        assertFalse(vm.uiState.value.generate.running)

        // Same recording, now completed, but the account's generation limit is 0, so the refusal
        // comes from the limit instead.
        processing.status = "completed"
        wiring.account.extra[DetailRoutes.GENERATION_LIMIT_KEY] = 0
        messages.clear()
        vm.onGenerateSummary()
        waitFor("the limit") { messages.isNotEmpty() }
        assertEquals(listOf(MessageKind.GENERATION_LIMIT), messages)
        assertFalse(vm.uiState.value.generate.running)
    }

    @Test
    fun `polling stops as stalled after 60 tries 5 s apart, and as failed when the document disappears`() {
        val recording = recording("completed")
        open(recording)
        vm.onGenerateSummary()
        // "summary-1" exists only after the request reaches the server, and readsLeft can only be
        // set on an existing document.
        waitFor("the request") { DetailRoutes.documents(recording)["summary-1"] != null }
        // The stand-in's document never gets past "generating".
        DetailRoutes.documents(recording)["summary-1"]!!.readsLeft = Int.MAX_VALUE
        // The started message marks the first try, so the 5 s steps below line up with the view
        // model's polling.
        waitFor("the start") { messages.contains(MessageKind.GENERATION_STARTED) }
        // Each of 59 steps of 5 s is checked on its own, so if polling stops early the failure
        // names the poll count.
        for (poll in 1..59) {
            advance(Duration.ofSeconds(5))
            assertFalse("ended after $poll polls", messages.contains(MessageKind.GENERATION_STALLED))
        }
        // The 60th try comes on the next 5 s delay; 1 s steps reach it in about five rounds.
        waitFor("the stall", advanceMs = 1000) { messages.contains(MessageKind.GENERATION_STALLED) }
        assertFalse(vm.uiState.value.generate.running)

        messages.clear()
        vm.onGenerateTemplate("action-points")
        waitFor("the second request") { DetailRoutes.documents(recording)["action-points-2"] != null }
        DetailRoutes.documents(recording)["action-points-2"]!!.readsLeft = Int.MAX_VALUE
        // The document must first show in the loaded list, so polling has read it at least once
        // before it disappears.
        waitFor("the document in the list", advanceMs = 1000) {
            (vm.combinedState.value as? LoadedState)?.summary?.documents.orEmpty().any { it.meta.slug == "action-points-2" }
        }
        // With the document gone, the next poll finds nothing; this must end as GENERATION_FAILED,
        // not as a stall.
        DetailRoutes.documents(recording).remove("action-points-2")
        waitFor("the failure", advanceMs = 1000) { messages.contains(MessageKind.GENERATION_FAILED) }
        assertFalse(messages.contains(MessageKind.GENERATION_STALLED))
    }

    @Test
    fun `a save the server refuses keeps the editor open with its draft`() {
        val recording = recording("completed")
        // Seeded before opening, so the loaded summary selects this document.
        DetailRoutes.documents(recording)["summary-1"] = stubs.routes.StubDocument("summary-1", "Summary", "summary", "Old text", 0)
        open(recording)
        // Editing needs the selected document's content to be loaded.
        waitFor("the document") { (vm.combinedState.value as? LoadedState)?.summary?.findSelectedDocument()?.content is Loaded }
        vm.onEditDocumentStart()
        vm.onEditDraftChange("New text")
        // With the document gone from the server, the save request is refused.
        DetailRoutes.documents(recording).remove("summary-1")
        vm.onEditSave()
        waitFor("the refusal") { messages.contains(MessageKind.DOCUMENT_SAVE_FAILED) }
        // After the refusal the editor must still exist and keep "New text", with saving back to
        // false.
        val editor = vm.uiState.value.editor
        assertNotNull(editor)
        assertEquals("New text", editor!!.draft)
        assertFalse(editor.saving)
        // The refused save must not have recreated the document on the server.
        assertTrue(DetailRoutes.documents(recording).isEmpty())
    }

    /** Moves the main looper's clock on (the view model's delays), then lets the network answers land. */
    private fun advance(by: Duration) {
        // idleFor runs every main-looper task due within the duration, which covers the view
        // model's delays.
        shadowOf(Looper.getMainLooper()).idleFor(by)
        // Ten rounds of 20 ms real sleep and then idle give answers from network threads about 200
        // ms to post back and run.
        repeat(10) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * Each round advances the looper clock by advanceMs and sleeps 20 ms of real time; the timeout
     * counts real time, so advanceMs = 1000 moves a 5 s delay past in five rounds.
     */
    private fun waitFor(what: String, timeoutMs: Long = WAIT_MS, advanceMs: Long = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            // The collected messages are included so a timeout shows what the view model did
            // report.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; messages $messages")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(advanceMs))
            Thread.sleep(20)
        }
    }
}
