package recorder

import android.Manifest
import android.content.Intent
import testsupport.awaitAudio
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.audio.RecorderServiceCompanion
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import recording.RecordingStore
import ru.valvitro.recorder.audio.RecorderService
import testsupport.AppStart
import testsupport.FromStart
import testsupport.microphoneAndEncoder
import testsupport.nodeWithTag
import testsupport.screenNodes
import testsupport.textOf
import java.io.File
import java.util.concurrent.atomic.AtomicLong

/**
 * Recording and the live feed from the program's start: the Record tab (tab-3) of the main tabs that MainActivity shows, the
 * recorder service app/di injects, the recording store RecorderApp's DI built, the stand-in server's recorder. The
 * record button's START intent starts RecorderService (Robolectric records the start: the test hands it to the service,
 * as the host would); the microphone and the encoder are Robolectric's AudioRecord and MediaCodec shadows. One class a
 * test (one start per JVM); their microphone, encoder and helpers here.
 */
@RunWith(RobolectricTestRunner::class)
abstract class RecordFromStart : FromStart() {
    val delivered = AtomicLong()
    private var service: RecorderService? = null
    private var startId = 0

    @Before
    fun audioShadows() {
        microphoneAndEncoder(delivered)
    }

    fun AppStart.store(): RecordingStore =
        (app.generatedComponent() as app.di.AppComponent).recordingStore.get() as RecordingStore

    /** The recording's clock redraws every frame: from here frames come with the looper's clock (16 ms each), not at once. */
    fun AppStart.framesWithTheClock() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16))
    }

    /** Taps [tag], whose click starts RecorderService with [action], and hands that start to the service. */
    fun AppStart.press(tag: String, action: String) {
        click(tag)
        deliver(action)
    }

    /** The next start of RecorderService with [action], handed to the service as the host would. */
    fun AppStart.deliver(action: String) {
        var intent: Intent? = null
        waitFor("the service start $action") {
            while (intent == null) {
                val next = shadowOf(app).nextStartedService ?: break
                if (next.action == action) intent = next
            }
            intent != null
        }
        val s = service ?: Robolectric.buildService(RecorderService::class.java, intent).create().get().also { service = it }
        s.onStartCommand(intent, 0, ++startId)
        idle()
    }

    fun AppStart.kept(): List<Long> = runBlocking { store().recordings.first() }.map { it.onDeviceStartTimeMs }
}

class RecordFromStartTest : RecordFromStart() {
    /** Record, pause, resume, stop from the tab: the .ogg of the length recorded is kept in the store. */
    @Test
    fun recordPauseResumeStop() = AppStart().use { start ->
        start.launch().signIn(server, account).framesWithTheClock()
        // The Record tab opens the recorder's sheet, which starts a recording at once.
        start.press("tab-3", RecorderServiceCompanion.ACTION_START)
        start.waitFor("the pause button") { nodeWithTag("pause-button") != null && nodeWithTag("recording-elapsed") != null }
        awaitAudio(delivered, 300, start::idle)

        start.press("pause-button", RecorderServiceCompanion.ACTION_PAUSE)
        start.waitFor("the resume button") { nodeWithTag("resume-button") != null }
        start.press("resume-button", RecorderServiceCompanion.ACTION_RESUME)
        start.waitFor("the pause button again") { nodeWithTag("pause-button") != null }
        awaitAudio(delivered, 300, start::idle)

        start.press("stop-button", RecorderServiceCompanion.ACTION_STOP)
        start.waitFor("the recording kept whole") { runBlocking { start.store().recordings.first() }.singleOrNull()?.let { it.endedAtMs > 0 && it.sizeBytes > 0 } == true }
        val ms = start.kept().single()
        val record = runBlocking { start.store().getRecording(ms) }!!
        val file = File(File(File(start.app.filesDir, "recordings"), ms.toString()), "rec_$ms.ogg")
        assertEquals(file.name, record.filename)
        assertTrue(file.length() > 0)
        assertEquals(file.length(), record.sizeBytes)
        assertEquals(delivered.get() * 1000L / 48000, record.durationMs)

        // The Record tab, tapped again after the stop, records again.
        start.press("tab-3", RecorderServiceCompanion.ACTION_START)
        start.waitFor("the second recording") { nodeWithTag("stop-button") != null && start.kept().size == 2 }
    }
}

class RecordFromStart2Test : RecordFromStart() {
    /** While recording, the live transcript shows and a typed question gets its answer in the feed; cancel then discards the recording. */
    @Test
    fun liveTranscriptAndATypedQuestionThenCancel() = AppStart().use { start ->
        start.launch().signIn(server, account).framesWithTheClock()
        start.press("tab-3", RecorderServiceCompanion.ACTION_START)
        start.waitFor("the live transcript") { screenNodes().count { textOf(it).startsWith("Speech 2 (") } == 1 }
        assertEquals(1, screenNodes().count { it.config.getOrNull(SemanticsProperties.TestTag) == "composer-text" })

        start.clickText("Question")
        nodeWithTag("composer-text")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("What was said?"))
        start.idle()
        start.click("composer-send")
        start.waitFor("the answer") { nodeWithTag("live-answer")?.let { textOf(it).isNotBlank() } == true }
        assertTrue(screenNodes().any { textOf(it).contains("What was said?") })
        assertNotEquals(start.activity.getString(ru.valvitro.recorder.R.string.composer_answer_failed), textOf(nodeWithTag("live-answer")!!))
        // The question went out with the live transcript as its context.
        assertTrue(server.state.chats.values.flatMap { it.messages }.any { it.role == "user" && it.content.contains("Speech 1 (") })

        // Cancel, confirmed in the tab's dialog, discards the recording. The server answers the cancel late and the user
        // records again at once: the cancelled recording is not taken up for upload again, and no upload dies on its file.
        val cancelledMs = start.kept().single()
        val uncaught = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught.add(e) }
        server.grpcHooks.failWith = { method -> if (method == "cancelRecording") Thread.sleep(2_000); null }
        start.click("recording-cancel")
        start.clickText("Cancel recording")
        start.deliver(RecorderServiceCompanion.ACTION_CANCEL)
        start.waitFor("the recorder closed") { nodeWithTag("stop-button") == null }
        // With the microphone granted and notifications not, the permission row's fix button asks for notifications.
        start.waitFor("the permission row") { nodeWithTag("permission-tap-to-fix") != null }
        start.click("permission-tap-to-fix")
        assertTrue(shadowOf(start.activity).lastRequestedPermission?.requestedPermissions.orEmpty().contains(Manifest.permission.POST_NOTIFICATIONS))
        start.press("tab-3", RecorderServiceCompanion.ACTION_START)
        start.waitFor("the cancelled recording gone") { nodeWithTag("stop-button") != null && start.kept().let { it.size == 1 && cancelledMs !in it } }
        assertFalse(File(File(start.app.filesDir, "recordings"), cancelledMs.toString()).exists())
        start.waitFor("the server told of the cancel") { server.state.recordings.values.minByOrNull { it.id }!!.cancelled }
        assertFalse((start.app.uploadCoordinator as app.upload.UploadCoordinator).activeJobs.containsKey(cancelledMs))
        assertEquals(emptyList<Throwable>(), uncaught)
    }
}

class RecordFromStart3Test : RecordFromStart() {
    /**
     * The upload from the Record tab: three recordings, the second cancelled, while the server refuses two upload streams;
     * each opens one server recording, which completes, or is cancelled there too: none stays open as recording.
     */
    @Test
    fun uploadsRetriedAfterRefusedStreams() = AppStart().use { start ->
        stubs.routes.UploadRoutes.of(server).failNext.set(2)
        start.launch().signIn(server, account).framesWithTheClock()
        repeat(3) {
            start.press("tab-3", RecorderServiceCompanion.ACTION_START)
            start.waitFor("the pause button") { nodeWithTag("pause-button") != null }
            awaitAudio(delivered, 1_000, start::idle)
            if (it == 1) {
                start.click("recording-cancel")
                start.clickText("Cancel recording")
                start.deliver(RecorderServiceCompanion.ACTION_CANCEL)
                start.waitFor("the recording cancelled") { start.kept().size == 1 && nodeWithTag("stop-button") == null }
            } else {
                start.press("stop-button", RecorderServiceCompanion.ACTION_STOP)
                start.waitFor("the recording kept") { start.kept().size == it / 2 + 1 && nodeWithTag("stop-button") == null }
            }
        }
        start.waitFor("the recordings uploaded") {
            runBlocking { start.store().recordings.first() }.all { it.uploadState == recording.UploadState.COMPLETED }
        }
        assertEquals(3, server.grpcHooks.calls.count { it.first == "recordingStarted" })
        start.waitFor("the cancel on the server") { server.state.recordings.values.any { it.cancelled } }
        assertEquals(
            listOf("cancelled", "post_processing", "post_processing"),
            server.state.recordings.values.map { if (it.cancelled) "cancelled" else it.status }.sorted(),
        )
    }
}
