package app.document

import android.app.Application
import app.upload.UploadHarness
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import recording.FailedStatus
import recording.UploadState

// A plain Application hosts the upload side (RecorderApp, which the manifest names, would launch its start-up jobs).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecoveryScannerTest {
    // Offline as the connectivity monitor sees it, so that the coordinator's drain loop leaves the entries to the scan.
    private val harness = UploadHarness(RuntimeEnvironment.getApplication(), online = false)

    @After
    fun tearDown() = harness.close()

    /** The scan at start: what a crash left behind is uploaded, cleaned up or marked, each by its rule. */
    @Test
    fun scanRecoversInterruptedUploadsAndSettlesWhatCannotBe() = runBlocking {
        val h = harness
        h.signIn("fp-1")
        // As app/di builds it; the coordinator is the enqueuer (DI's UploadPolicy slot).
        val scanner = RecoveryScanner(
            h.appScope, h.store, h.sessionExpiry, h.client, h.coordinator, h.lengthLoader, h.recordingsDir,
            MutableStateFlow(null),
        )
        val audio = Random(4).nextBytes(40_000)
        val interrupted = 1_700_000_300_000L
        val tooSmall = 1_700_000_301_000L
        val missing = 1_700_000_302_000L
        val otherAccount = 1_700_000_303_000L
        h.finishedRecording(interrupted, audio, "fp-1")
        h.finishedRecording(tooSmall, ByteArray(100), "fp-1")
        h.finishedRecording(missing, ByteArray(5_000), "fp-1")
        h.finishedRecording(otherAccount, ByteArray(5_000), "fp-2")
        for (ms in listOf(interrupted, tooSmall, missing, otherAccount)) {
            h.store.update(ms) { it.copy(uploadState = UploadState.UPLOADING) }
        }
        File(h.recordingsDir, missing.toString()).deleteRecursively()
        val orphan = File(h.recordingsDir, "1600000000000").apply { mkdirs() }

        scanner.scan("fp-1")

        assertFalse(orphan.exists())
        val small = h.record(tooSmall)!!
        assertEquals(FailedStatus("audio file too small to recover"), small.uploadState)
        assertFalse(File(h.recordingsDir, tooSmall.toString()).exists())
        assertEquals(FailedStatus("Local recording files missing on disk"), h.record(missing)!!.uploadState)
        assertEquals(UploadState.UPLOADING, h.record(otherAccount)!!.uploadState)
        assertEquals(0L, h.record(otherAccount)!!.serverRecordingId)
        val rec = h.awaitRecord(interrupted) { it?.uploadState == UploadState.COMPLETED }!!
        assertArrayEquals(audio, h.onServer(rec.serverRecordingId, rec.filename))
        assertTrue(h.server.state.recordings.values.none { it.startedAtMs == otherAccount })
    }
}
