package app.recording3

import app.di.AppComponent
import io.grpc.Status
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import recording.RecordingStore
import recording.UploadState
import testsupport.AppStart
import testsupport.keptRecording
import testsupport.FromStart
import testsupport.nodeWithTag
import testsupport.screenTexts

/**
 * The Library tab's failed uploads from the program's start: two finished recordings wait in the app's RecordingStore; once
 * an account signs in, RecorderApp's upload coordinator uploads them and the stand-in server refuses the upload
 * (FAILED_PRECONDITION, a permanent failure), so each shows in the Library tab as a failed upload. One is dismissed
 * (its row, store entry and files go), the other retried once the server takes uploads again (its audio reaches the
 * server).
 */
@RunWith(RobolectricTestRunner::class)
class LibraryFailedUploadFromStartTest : FromStart() {
    @Test
    fun aFailedUploadIsRetriedAndAnotherDismissed() = AppStart().use { start ->
        val state = server.state
        val component = start.app.generatedComponent() as AppComponent
        val store = component.recordingStoreProvider.get() as RecordingStore
        // The start's recovery scan deletes recording folders the store does not know: it has run before the
        // recordings are kept.
        val scanner = component.recoveryScannerService.get()
        start.waitFor("the start's recovery scan") { scanner.scopeJob.value != null }
        val now = System.currentTimeMillis()
        val retried = finishedRecording(start, store, now - 20_000)
        val dismissed = finishedRecording(start, store, now - 10_000)
        server.grpcHooks.failWith = { method ->
            if (method == "upload") Status.FAILED_PRECONDITION.withDescription("stand-in: upload refused") else null
        }
        start.launch().signIn(server, account)

        // Both uploads refused: each row shows the failure with its retry and dismiss.
        start.waitFor("the failed uploads") {
            nodeWithTag("library-inflight-retry-$retried") != null && nodeWithTag("library-inflight-dismiss-$dismissed") != null
        }
        assertTrue(screenTexts().any { it.contains("stand-in: upload refused") })

        start.click("library-inflight-dismiss-$dismissed")
        start.waitFor("the dismissal") { nodeWithTag("library-inflight-$dismissed") == null }
        assertNull(runBlocking { store.getRecording(dismissed) })
        assertFalse(File(start.app.filesDir, "recordings/$dismissed").exists())

        server.grpcHooks.failWith = null
        start.click("library-inflight-retry-$retried")
        start.waitFor("the retried upload on the server") {
            state.recordingsOf(account.id).any { state.fileOfRecording(it.id, "$retried.ogg")?.content?.size == 4_096 }
        }
        start.waitFor("the retried row gone") { nodeWithTag("library-inflight-$retried") == null }
    }

    /** A recording the recorder has finished: its audio in the recordings folder, its entry waiting for upload. */
    private fun finishedRecording(start: AppStart, store: RecordingStore, ms: Long): Long {
        keptRecording(start.app, store, ms, 4_000L, UploadState.PENDING)
        return ms
    }
}
