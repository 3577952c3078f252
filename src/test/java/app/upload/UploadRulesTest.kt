/*
 * Drives UploadCoordinator's selection, retry, closure and wait rules directly, each test on a
 * fresh UploadHarness closed afterwards. Entries are seeded as finished recordings and then forced
 * into a chosen upload state, so the rules are checked without any upload running.
 */
package app.upload

import android.app.Application
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import recording.FailedStatus
import recording.UploadState

/** The coordinator's state rules, with nobody signed in so that its drain loop stays parked. */
// A plain Application hosts the upload side (RecorderApp, which the manifest names, would launch its start-up jobs).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadRulesTest {
    private val h = UploadHarness(RuntimeEnvironment.getApplication())
    /**
     * A getter rather than a copy, so it always reads the harness's current coordinator, which
     * start() replaces.
     */
    private val coordinator get() = h.coordinator

    @After
    fun tearDown() = h.close()

    /**
     * Writes a 2,000-byte file under recordings/<ms>/ plus its store entry, then overwrites
     * uploadState; the default PENDING leaves the entry open.
     */
    private fun entry(ms: Long, fingerprint: String = "fp-1", state: UploadState = UploadState.PENDING) = runBlocking {
        h.finishedRecording(ms, ByteArray(2_000), fingerprint)
        h.store.update(ms) { it.copy(uploadState = state) }
    }

    @Test
    fun drainPicksTheOldestOpenRecordingOfTheAccountNotTriedInTheLast30s() = runBlocking {
        entry(1_000L, state = UploadState.COMPLETED)
        entry(2_000L, state = FailedStatus("x"))
        entry(3_000L, fingerprint = "fp-2")
        entry(4_000L, state = UploadState.STARTED)
        entry(5_000L, fingerprint = "")
        entry(6_000L, state = UploadState.UPLOADING)
        // Entries 1_000, 2_000, 4_000 and 6_000 also carry fp-1, yet the expected pick is 5_000;
        // 3_000 is reachable only under fp-2.
        assertEquals(5_000L, coordinator.pickNextUpload("fp-1")!!.onDeviceStartTimeMs)
        assertEquals(3_000L, coordinator.pickNextUpload("fp-2")!!.onDeviceStartTimeMs)
    }

    @Test
    fun retryFailedRequeuesUnlessItsFilesAreStillMissing() = runBlocking {
        entry(1_000L, state = FailedStatus("recordingComplete: refused"))
        h.store.update(1_000L) { it.copy(lastErrorMessage = "recordingComplete: refused") }
        // A failure with files still on disk goes back to PENDING with its error text cleared.
        coordinator.retryFailed(1_000L)
        assertEquals(UploadState.PENDING, h.record(1_000L)!!.uploadState)
        assertEquals("", h.record(1_000L)!!.lastErrorMessage)

        val missing = "Local recording files missing on disk"
        entry(2_000L, state = FailedStatus(missing))
        h.store.update(2_000L) { it.copy(lastErrorMessage = missing) }
        // Removing the whole directory takes the .ogg with it, so the missing-files failure still
        // holds and retryFailed leaves the state as it was.
        File(h.recordingsDir, "2000").deleteRecursively()
        coordinator.retryFailed(2_000L)
        assertEquals(FailedStatus(missing), h.record(2_000L)!!.uploadState)
    }

    @Test
    fun serverClosureSettlesAnOpenEntryFailedAndLeavesATerminalOneAlone() = runBlocking {
        entry(1_000L, state = UploadState.UPLOADING)
        entry(2_000L, state = UploadState.COMPLETED)
        // UPLOADING is open, so the closure is recorded as a failure named after the closure
        // state; COMPLETED is terminal and is left alone.
        coordinator.onServerTerminal(1_000L, UploadClosureState.UPLOAD_CLOSED_ERROR)
        coordinator.onServerTerminal(2_000L, UploadClosureState.GONE)
        assertEquals(FailedStatus("UPLOAD_CLOSED_ERROR"), h.record(1_000L)!!.uploadState)
        assertEquals(UploadState.COMPLETED, h.record(2_000L)!!.uploadState)
    }

    @Test
    fun backoffGrowsFromOneSecondToAMinuteWithAQuarterOfJitter() {
        val backoff = BackoffDelay()
        // Jitter is random, so fifty draws per attempt make an out-of-range value likely to show.
        repeat(50) {
            // Each range is a nominal step ±25%: attempt 3 is 8,000 ms (6,000–10,000); attempts 6
            // and 40 both sit at the 60,000 ms cap (45,000–75,000).
            assertTrue(backoff.backoffMillis(0) in 750L..1_250L)
            assertTrue(backoff.backoffMillis(3) in 6_000L..10_000L)
            assertTrue(backoff.backoffMillis(6) in 45_000L..75_000L)
            assertTrue(backoff.backoffMillis(40) in 45_000L..75_000L)
        }
    }

    @Test
    fun aRetrySignalShortensThePendingWait() = runBlocking {
        // Within 15 s of a retry signal a wait is capped at one second.
        coordinator.lastRetryMs.value = System.currentTimeMillis()
        var t0 = System.nanoTime()
        coordinator.delayBeforeRetry(30_000L)
        // The 900 ms floor shows the 30 s wait was shortened to about a second, not skipped.
        assertTrue((System.nanoTime() - t0) / 1_000_000 in 900L..15_000L)

        // A bump of retryCount ends a long wait at once.
        coordinator.lastRetryMs.value = 0L
        t0 = System.nanoTime()
        // Runs the wait as a child coroutine so this one can bump retryCount 200 ms in; the bound
        // below shows the 60 s wait ended early.
        val wait = async { coordinator.delayBeforeRetry(60_000L) }
        delay(200)
        coordinator.retryCount.value++
        wait.await()
        assertTrue((System.nanoTime() - t0) / 1_000_000 < 30_000L)
    }
}
