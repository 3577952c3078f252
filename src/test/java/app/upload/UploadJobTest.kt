package app.upload

import app.audio.RecorderServiceCompanion
import android.app.Application
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
import recording.RecordingRecord
import recording.RecognitionModeKind
import java.io.File
import kotlin.random.Random

// A plain Application hosts the upload side (RecorderApp, which the manifest names, would launch its start-up jobs).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val harness = UploadHarness(app)

    @After
    fun tearDown() = harness.close()

    /** The upload from the start: RecorderApp launches the upload service check; the coordinator drains the queue. */
    @Test
    fun storedRecordingReachesTheServerWholeFromTheStartUpJob() {
        harness.signIn("fp-1")
        val audio = Random(1).nextBytes(300_000)
        harness.finishedRecording(1_700_000_000_000L, audio, "fp-1")

        // As RecorderApp.onCreate does it.
        val coordinator = harness.coordinator
        coordinator.scope.launch(coordinator.dispatcher, block = ServiceStarterCoroutine(coordinator, null, 0))

        val rec = harness.awaitRecord(1_700_000_000_000L) { it?.uploadState == UploadState.COMPLETED }!!
        assertArrayEquals(audio, harness.onServer(rec.serverRecordingId, rec.filename))
        val onServer = harness.server.state.recordings.getValue(rec.serverRecordingId)
        assertEquals(harness.account.id, onServer.accountId)
        // recordingComplete, then uploadingComplete with the file's size, which the server found whole.
        assertEquals(1_700_000_004_000L, onServer.stoppedAtMs)
        assertEquals("post_processing", onServer.status)
        assertTrue(harness.uploads.byRecording.getValue(rec.serverRecordingId).completed)
        assertEquals(300_000L, rec.bytesUploaded)
        val started = shadowOf(app).nextStartedService
        assertEquals(RecorderServiceCompanion.ACTION_START_UPLOAD_ONLY, started.action)
    }

    @Test
    fun interruptedUploadResumesAfterARestartFromTheConfirmedPosition() {
        harness.signIn("fp-1")
        val audio = Random(2).nextBytes(700_000)
        val ms = 1_700_000_100_000L
        harness.uploads.stallAfterBytes = 262_144L
        harness.finishedRecording(ms, audio, "fp-1")
        harness.await { harness.server.state.files.values.any { it.content.size >= 262_144 } }
        assertEquals(UploadState.UPLOADING, harness.record(ms)!!.uploadState)

        harness.uploads.stallAfterBytes = null
        harness.restart()

        val rec = harness.awaitRecord(ms) { it?.uploadState == UploadState.COMPLETED }!!
        assertArrayEquals(audio, harness.onServer(rec.serverRecordingId, rec.filename))
        // The second call started where the server had got to, and sent nothing twice.
        assertEquals(listOf(0L, 262_144L), harness.uploads.byRecording.getValue(rec.serverRecordingId).resumedFrom)
        assertEquals(1, harness.server.state.recordingsOf(harness.account.id).size)
    }

    @Test
    fun refusedUploadBacksOffAndRetries() {
        harness.signIn("fp-1")
        harness.uploads.failNext.set(1)
        val audio = Random(3).nextBytes(50_000)
        val ms = 1_700_000_200_000L
        val t0 = System.nanoTime()
        harness.finishedRecording(ms, audio, "fp-1")

        val rec = harness.awaitRecord(ms) { it?.uploadState == UploadState.COMPLETED }!!
        val elapsedMs = (System.nanoTime() - t0) / 1_000_000
        assertEquals(2, harness.uploads.calls.get())
        // Attempt 0 waits BackoffDelay's first step: 1000 ms with a quarter of jitter.
        assertTrue("retried after $elapsedMs ms", elapsedMs >= 750)
        assertArrayEquals(audio, harness.onServer(rec.serverRecordingId, rec.filename))
    }

    /** The recorder's path: the upload starts with the recording, follows the file as it grows, ends at stop. */
    @Test
    fun recordingUploadsWhileWrittenAndEndsWhenStopped() = runBlocking {
        harness.signIn("fp-1")
        val ms = System.currentTimeMillis()
        val audio = Random(5).nextBytes(400_000)
        // The recorder's draft: no size, duration or end time yet.
        val file = File(harness.recordingsDir, "$ms/$ms.ogg").apply { parentFile!!.mkdirs(); writeBytes(audio.copyOf(100_000)) }
        harness.store.append(RecordingRecord(ms, file.name, 0L, 0L, 0L, "fp-1", RecognitionModeKind.SINGLE_SOURCE)).getOrThrow()
        harness.coordinator.onRecordingStarted(ms)
        harness.await { harness.uploads.byRecording.values.any { it.confirmed.lastOrNull() == 100_000L } }
        file.appendBytes(audio.copyOfRange(100_000, 400_000))
        harness.store.update(ms) { it.copy(sizeBytes = 400_000L, durationMs = 8_000L, endedAtMs = ms + 8_000L) }
        harness.coordinator.onRecordingStopped(ms)

        val rec = harness.awaitRecord(ms) { it?.uploadState == UploadState.COMPLETED }!!
        assertArrayEquals(audio, harness.onServer(rec.serverRecordingId, rec.filename))
        assertEquals(1, harness.uploads.calls.get())
    }
}
