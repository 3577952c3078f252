package recorder

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.audio.RecorderServiceCompanion
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaCodec
import recording.RecordingStore
import ru.valvitro.recorder.audio.RecorderService
import stubs.StubAccount
import stubs.StubServer
import testsupport.AppStart
import testsupport.nodeWithTag
import testsupport.screenNodes
import testsupport.textOf
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicLong

/**
 * Jobs 6 and 7 from the program's start: the Record tab (tab-3) of the main tabs that MainActivity shows, the
 * recorder service app/di injects, the recording store RecorderApp's DI built, the stand-in server's recorder. The
 * record button's START intent starts RecorderService (Robolectric records the start: the test hands it to the service,
 * as the host would); the microphone and the encoder are Robolectric's AudioRecord and MediaCodec shadows.
 */
@RunWith(RobolectricTestRunner::class)
class RecordFromStartTest {
    companion object {
        private lateinit var server: StubServer
        private lateinit var account: StubAccount

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer().start().install()
            account = server.state.createAccount("rec@example.com", "s3cret")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.close()
        }
    }

    private val delivered = AtomicLong()
    private var service: RecorderService? = null
    private var startId = 0

    @Before
    fun microphoneAndEncoder() {
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                Thread.sleep(sizeInShorts * 1000L / 48000)
                for (i in 0 until sizeInShorts) audioData[offsetInShorts + i] = ((i % 48) * 500 - 12000).toShort()
                delivered.addAndGet(sizeInShorts.toLong())
                return sizeInShorts
            }
        })
        ShadowMediaCodec.addEncoder(
            "audio/opus",
            ShadowMediaCodec.CodecConfig(8192, 8192) { input: ByteBuffer, output: ByteBuffer -> output.put(input) },
        )
    }

    private fun AppStart.store(): RecordingStore =
        (app.generatedComponent() as app.di.AppComponent).recordingStore.get() as RecordingStore

    /** The next start of RecorderService with [action], handed to the service as the host would. */
    /** The recording's clock redraws every frame: from here frames come with the looper's clock (16 ms each), not at once. */
    private fun AppStart.framesWithTheClock() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16))
    }

    private fun AppStart.deliver(action: String) {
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

    private fun AppStart.kept(): List<Long> = runBlocking { store().recordings.first() }.map { it.onDeviceStartTimeMs }

    /** Job 6: record, pause, resume, stop from the tab: the .ogg of the length recorded is kept in the store. */
    @Test
    fun recordPauseResumeStop() = AppStart().use { start ->
        start.launch().signIn(server, account).framesWithTheClock()
        // The Record tab opens the recorder's sheet, which starts a recording at once.
        start.click("tab-3")
        start.deliver(RecorderServiceCompanion.ACTION_START)
        start.waitFor("the pause button") { nodeWithTag("pause-button") != null && nodeWithTag("recording-elapsed") != null }
        Thread.sleep(300)

        start.click("pause-button")
        start.deliver(RecorderServiceCompanion.ACTION_PAUSE)
        start.waitFor("the resume button") { nodeWithTag("resume-button") != null }
        start.click("resume-button")
        start.deliver(RecorderServiceCompanion.ACTION_RESUME)
        start.waitFor("the pause button again") { nodeWithTag("pause-button") != null }
        Thread.sleep(300)

        start.click("stop-button")
        start.deliver(RecorderServiceCompanion.ACTION_STOP)
        start.waitFor("the recording kept whole") { runBlocking { start.store().recordings.first() }.singleOrNull()?.let { it.endedAtMs > 0 && it.sizeBytes > 0 } == true }
        val ms = start.kept().single()
        val record = runBlocking { start.store().getRecording(ms) }!!
        val file = File(File(File(start.app.filesDir, "recordings"), ms.toString()), "rec_$ms.ogg")
        assertEquals(file.name, record.filename)
        assertTrue(file.length() > 0)
        assertEquals(file.length(), record.sizeBytes)
        assertEquals(delivered.get() * 1000L / 48000, record.durationMs)
    }

}
