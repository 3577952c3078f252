package app.upload

import android.app.Application
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import recording.UploadState
import kotlin.random.Random

// RecorderApp, which the manifest names, is not in the build yet: the plain Application hosts the upload side.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val harness = UploadHarness(app)

    @After
    fun tearDown() = harness.close()

    /** Job 8 from the start: RecorderApp launches the upload service check; the coordinator drains the queue. */
    @Test
    fun storedRecordingReachesTheServerWholeFromTheStartUpJob() {
        harness.signIn("fp-1", 77L)
        val audio = Random(1).nextBytes(300_000)
        harness.finishedRecording(1_700_000_000_000L, audio, "fp-1")

        // As RecorderApp.onCreate does it.
        val coordinator = harness.coordinator
        coordinator.scope.launch(coordinator.dispatcher, block = ServiceStarterCoroutine(coordinator, null, 0))

        val rec = harness.awaitRecord(1_700_000_000_000L) { it?.uploadState == UploadState.COMPLETED }!!
        val onServer = harness.server.recordings.getValue(rec.serverRecordingId)
        assertArrayEquals(audio, onServer.bytes())
        assertEquals(77L, onServer.accountId)
        assertTrue(onServer.uploadComplete && onServer.recordingComplete)
        assertEquals(300_000L, onServer.finalized!!.filesList.single().fileSize)
        assertEquals(300_000L, rec.bytesUploaded)
        val started = shadowOf(app).nextStartedService
        assertEquals("com.example.recorder.action.START_UPLOAD_ONLY", started.action)
    }

    @Test
    fun interruptedUploadResumesAfterARestartFromTheConfirmedPosition() {
        harness.signIn("fp-1", 77L)
        val audio = Random(2).nextBytes(700_000)
        val ms = 1_700_000_100_000L
        harness.server.stallAfterBytes = 262_144L
        harness.finishedRecording(ms, audio, "fp-1")
        harness.await { harness.server.recordings.values.any { it.size() >= 262_144L } }
        assertEquals(UploadState.UPLOADING, harness.record(ms)!!.uploadState)

        harness.server.stallAfterBytes = null
        harness.restart()

        val rec = harness.awaitRecord(ms) { it?.uploadState == UploadState.COMPLETED }!!
        val onServer = harness.server.recordings.getValue(rec.serverRecordingId)
        assertArrayEquals(audio, onServer.bytes())
        // The second call started where the server had got to, and sent nothing twice.
        assertEquals(listOf(0L, 262_144L), onServer.resumedFrom)
        assertEquals(1, harness.server.recordings.size)
    }

    @Test
    fun refusedUploadBacksOffAndRetries() {
        harness.signIn("fp-1", 77L)
        harness.server.failNextUploads.set(1)
        val audio = Random(3).nextBytes(50_000)
        val ms = 1_700_000_200_000L
        val t0 = System.nanoTime()
        harness.finishedRecording(ms, audio, "fp-1")

        val rec = harness.awaitRecord(ms) { it?.uploadState == UploadState.COMPLETED }!!
        val elapsedMs = (System.nanoTime() - t0) / 1_000_000
        assertEquals(2, harness.server.uploadCalls.get())
        // Attempt 0 waits BackoffDelay's first step: 1000 ms with a quarter of jitter.
        assertTrue("retried after $elapsedMs ms", elapsedMs >= 750)
        assertArrayEquals(audio, harness.server.recordings.getValue(rec.serverRecordingId).bytes())
    }
}
