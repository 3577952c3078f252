package app.upload

import android.content.Intent
import app.audio.RecorderServiceCompanion
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaCodec
import recording.RecordingStore
import recording.UploadState
import ru.valvitro.recorder.audio.RecorderService
import testsupport.AppStart
import testsupport.FromStart
import testsupport.nodeWithTag
import java.io.File
import java.nio.ByteBuffer

/**
 * Job 8 from the program's start: a recording made in the Record tab of the main tabs goes, through the upload
 * coordinator RecorderApp's DI built (and its start-up job launched), over the stand-in server's gRPC upload stream;
 * the server holds the file whole and the store's state moves to uploaded. The microphone and the encoder are
 * Robolectric's AudioRecord and MediaCodec shadows; the service starts Robolectric records are handed to the service.
 */
@RunWith(RobolectricTestRunner::class)
class UploadFromStartTest : FromStart() {
    private var service: RecorderService? = null
    private var startId = 0

    @Before
    fun microphoneAndEncoder() {
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                Thread.sleep(sizeInShorts * 1000L / 48000)
                for (i in 0 until sizeInShorts) audioData[offsetInShorts + i] = ((i % 48) * 500 - 12000).toShort()
                return sizeInShorts
            }
        })
        ShadowMediaCodec.addEncoder(
            "audio/opus",
            ShadowMediaCodec.CodecConfig(8192, 8192) { input: ByteBuffer, output: ByteBuffer -> output.put(input) },
        )
    }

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

    @Test
    fun recordingFromTheRecordTabReachesTheServerWhole() = AppStart().use { start ->
        val store = (start.app.generatedComponent() as app.di.AppComponent).recordingStore.get() as RecordingStore
        start.launch().signIn(server, account).framesWithTheClock()
        // The Record tab opens the recorder's sheet, which starts a recording at once.
        start.click("tab-3")
        start.deliver(RecorderServiceCompanion.ACTION_START)
        start.waitFor("the pause button") { nodeWithTag("pause-button") != null }
        Thread.sleep(1_000)
        start.click("stop-button")
        start.deliver(RecorderServiceCompanion.ACTION_STOP)

        var ms = 0L
        start.waitFor("the recording uploaded", seconds = 30) {
            val rec = runBlocking { store.recordings.first() }.singleOrNull()
            ms = rec?.onDeviceStartTimeMs ?: 0L
            rec?.uploadState == UploadState.COMPLETED
        }
        val rec = runBlocking { store.getRecording(ms) }!!
        val file = File(File(File(start.app.filesDir, "recordings"), ms.toString()), rec.filename)
        assertTrue(file.length() > 0)
        assertArrayEquals(file.readBytes(), server.state.fileOfRecording(rec.serverRecordingId, rec.filename)!!.content)
        assertEquals(file.length(), rec.bytesUploaded)
        val onServer = server.state.recordings.getValue(rec.serverRecordingId)
        assertEquals(account.id, onServer.accountId)
        assertEquals("post_processing", onServer.status)
    }
}
