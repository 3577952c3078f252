package app.upload

import app.audio.RecorderServiceCompanion
import app.di.AppComponent
import io.grpc.Status
import testsupport.awaitAudio
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import recorder.RecordFromStart
import recording.UploadState
import testsupport.AppStart
import testsupport.keptRecording
import testsupport.nodeWithTag
import java.io.File

/**
 * The upload from the program's start: a recording made in the Record tab of the main tabs goes, through the upload
 * coordinator RecorderApp's DI built (and its start-up job launched), over the stand-in server's gRPC upload stream;
 * the server holds the file whole and the store's state moves to uploaded. The microphone and the encoder are
 * Robolectric's AudioRecord and MediaCodec shadows; the service starts Robolectric records are handed to the service
 * (RecordFromStart's, the Record tab's harness).
 */
class UploadFromStartTest : RecordFromStart() {
    @Test
    fun recordingFromTheRecordTabReachesTheServerWhole() = AppStart().use { start ->
        val store = start.store()
        start.launch().signIn(server, account).framesWithTheClock()
        // The Record tab opens the recorder's sheet, which starts a recording at once.
        start.press("tab-3", RecorderServiceCompanion.ACTION_START)
        start.waitFor("the pause button") { nodeWithTag("pause-button") != null }
        awaitAudio(delivered, 1_000, start::idle)
        start.press("stop-button", RecorderServiceCompanion.ACTION_STOP)

        var ms = 0L
        start.waitFor("the recording uploaded") {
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

    @Test
    fun anInterruptedUploadIsRecoveredAtSignInWithItsFilesLength() = AppStart().use { start ->
        val store = start.store()
        val scanner = (start.app.generatedComponent() as AppComponent).recoveryScannerService.get()
        start.waitFor("the start's recovery scan") { scanner.scopeJob.value != null }
        // An upload the process lost: its audio last written 4 s after its start, its duration never kept.
        val ms = System.currentTimeMillis() / 1_000 * 1_000 - 60_000
        keptRecording(start.app, store, ms, 0L, UploadState.UPLOADING).setLastModified(ms + 4_000)
        // The server refuses the upload, so the entry stays.
        server.grpcHooks.failWith = { method -> if (method == "upload") Status.FAILED_PRECONDITION else null }
        try {
            start.launch().signIn(server, account)
            start.waitFor("the recovered entry") { runBlocking { store.getRecording(ms) }?.durationMs != 0L }
            assertEquals(4_000L, runBlocking { store.getRecording(ms) }!!.durationMs)
        } finally {
            server.grpcHooks.failWith = null
        }
    }
}
