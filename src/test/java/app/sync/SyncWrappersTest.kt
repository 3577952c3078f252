/*
 * Builds the app/sync wrappers over ReposWiring's server-backed repositories and a
 * SyncStateHolder, then sets the holder by hand. stateFlow gets a temporary library root, opsFlow
 * gets an index of folders, recordings and documents, and busyFlow is set to true. Each test
 * checks that the wrappers answer from files under that root as the index places them. It checks
 * that refreshes land on the FileSyncOrchestrator's channels. It also checks that the wrappers
 * fall back to the repository's state once busyFlow goes false.
 */
package app.sync

import android.content.Context
import testsupport.WAIT_MS
import androidx.test.core.app.ApplicationProvider
import app.chat.FolderDocumentsState
import app.filesync.ClockSource
import app.filesync.FileSyncOrchestrator
import app.recorder.RecorderClient
import galsaria.RecorderGrpcKt
import kotlinx.coroutines.Dispatchers
import net.ixrino.ConnectivityMonitor
import ru.valvitro.recorder.core.network.auth.AuthSessionStore
import testsupport.AppNetwork
import app.chat.FailedFileState
import app.chat.Loaded as TranscriptLoaded
import app.chat.LoadedRecordingState
import app.chat.LoadedState
import app.chat.RecordingDetailState
import app.chat.LoadedFile
import app.chat.NoteContent
import app.chat.NotesListState
import app.chat.ReposWiring
import app.filesync.store.LibraryDocument
import app.filesync.store.LibraryFolder
import app.filesync.store.LibraryIndex
import app.filesync.store.LibraryRecording
import app.filesync.store.SyncStateHolder
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvitro.recorder.core.filesync.FileSyncStore
import stubs.StubServer

/**
 * The app/sync wrappers built with the arguments app/di gives them: while file sync holds the library
 * (SyncStateHolder.busy), they answer from the local copy instead of the server.
 */
@RunWith(RobolectricTestRunner::class)
// RecorderApp (the manifest's application) is not needed here.
@Config(application = android.app.Application::class)
class SyncWrappersTest {
    private lateinit var server: StubServer
    /**
     * ReposWiring supplies the repositories, dispatcher, scope, key store and user repository the
     * wrappers take; tearDown closes it.
     */
    private lateinit var wiring: ReposWiring
    /**
     * Each test writes its files under this root and puts it on holder.stateFlow. It sits inside
     * the directory handed to ReposWiring.
     */
    private lateinit var root: File

    @Before
    fun setUp() {
        server = StubServer().start().install()
        val account = server.state.createAccount("ann@example.org", "pw")
        // Each test gets a fresh temporary directory, so files one test writes are never seen by
        // another.
        val dir = Files.createTempDirectory("syncwrap").toFile()
        root = File(dir, "library").apply { mkdirs() }
        wiring = ReposWiring(ApplicationProvider.getApplicationContext(), dir)
        // Signs in with a session the server has just issued for this account, so the repositories
        // reach the server as this account.
        wiring.signIn(server.state.newSession(account.id), account.id)
    }

    /**
     * Networks a test creates are kept here so tearDown can close them. Only the library test
     * creates one.
     */
    private val nets = mutableListOf<AppNetwork>()

    @After
    fun tearDown() {
        nets.forEach { it.close() }
        wiring.close()
        server.close()
    }

    @Test
    fun aNoteOpensFromTheLocalCopyWhileFileSyncRuns(): Unit = runBlocking {
        // app/di cases 83 and 80: TransferRepository(SyncStateHolder, dispatcher, appScope), RemoteRecordStore(notes, it,
        // the file-sync store, SyncStateHolder, appScope).
        val holder = SyncStateHolder()
        val transfer = TransferRepository(holder, wiring.dispatcher, wiring.scope)
        // The same holder goes to RemoteRecordStore twice, directly and inside a FileSyncStore
        // built with the wiring's key store.
        val notes = RemoteRecordStore(wiring.notesRepository, transfer, FileSyncStore(holder, wiring.keyStore), holder, wiring.scope)

        File(root, "Work").mkdirs()
        // The file's bytes decide the loaded content, and the index only says where the file is.
        File(root, "Work/Plan.md").writeText("# Plan\nship it")
        // Index paths such as Work/Plan.md resolve below this root.
        holder.stateFlow.value = root
        // Document 5 is marked as present (last flag true) and has a file. Document 6 has neither.
        holder.opsFlow.value = LibraryIndex(
            folders = listOf(LibraryFolder(7L, "Work", "Work", "", 1L, false, false)),
            documents = listOf(
                LibraryDocument(5L, "Work/Plan.md", "Plan.md", "Work", 1L, false, true),
                // Listed in the index, not yet downloaded.
                LibraryDocument(6L, "Work/Later.txt", "Later.txt", "Work", 1L, false, false),
            ),
        )
        // Set last, so the root and the index are already in place when the wrappers switch to the
        // local copy.
        holder.busyFlow.value = true

        // Bounds every wait in the block, so a wrapper that never switches state fails the test
        // instead of hanging on first.
        withTimeout(WAIT_MS) {
            // Read from the file below the library root, its folder id taken from the index.
            assertEquals(Result.success(NoteContent(5L, "Plan.md", "md", "# Plan\nship it", 7L)), notes.loadFile(5L))
            // Document 6 is listed but has no file, so loading it fails.
            assertTrue((notes.loadFile(6L) as Result<*>).isFailure)

            // The store's state follows the selected file: loaded, or failed for one not downloaded.
            assertTrue((notes.deleteFile(5L) as Result<*>).isSuccess)
            // After deleteFile(5L), the store's state holds the same content as loadFile returned,
            // without the folder id 7.
            assertEquals(LoadedFile(5L, "Plan.md", "md", "# Plan\nship it"), notes.changes().value)
            assertTrue((notes.deleteFile(6L) as Result<*>).isFailure)
            // For document 6, which was never downloaded, the state names its id with the flag
            // true.
            assertEquals(FailedFileState(true, 6L), notes.changes().value)

            // File sync stops: the server-backed repository's state again.
            holder.busyFlow.value = false
            // first suspends until the wrapper emits NotesListState, the repository's state.
            notes.changes().first { it == NotesListState }
        }
        // The function is declared to return Unit, but the block's last expression is
        // withTimeout's result, so Unit is written explicitly.
        Unit
    }

    @Test
    fun aRecordingOpensFromTheLocalCopyWhileFileSyncRuns(): Unit = runBlocking {
        // app/di case 74 (one RecordingListStore for the three) and cases 78, 71, 75.
        val holder = SyncStateHolder()
        // This one store instance is passed to the detail, transcript and documents wrappers
        // below.
        val store = RecordingListStore(holder, wiring.userRepository, wiring.dispatcher, wiring.scope)
        val detail = SyncRepository(wiring.recordingDetailRepository, store, wiring.liveRecordingTracker, holder, wiring.scope)
        val transcript = LocalSyncSource(wiring.transcriptsRepository, store, holder, wiring.scope)
        val documents = RemoteSyncSource(wiring.documentsRepository, store, FileSyncStore(holder, wiring.keyStore), holder, wiring.scope)

        File(root, "rec").mkdirs()
        // A single JSON file holds recording 42's metadata, transcript and documents. The test
        // reads each part back through a different wrapper.
        File(root, "rec/42.json").writeText(
            """{"recording_id":42,"metadata":{"label":"Standup","status":"completed","duration_ms":90000,"languages":["ru"]},
               "transcription":{"language":"ru","speakers":[{"id":"s1","name":"Anna"}],
                 "segments":[{"start":1.5,"end":2.25,"text":"hello","speaker":"s1"}]},
               "documents":[{"slug":"a","role":"summary","name":"Summary","format":"md","order":1,"content":"short"}]}""",
        )
        holder.stateFlow.value = root
        // File id 3 and recording id 42 point at rec/42.json. The wrappers are asked by recording
        // id 42, not by file id.
        holder.opsFlow.value = LibraryIndex(
            recordings = listOf(
                LibraryRecording(
                    3L, 42L, "rec/42.json", "42.json", "", 1L, "Standup", "completed", null, null, 90_000L, "audio_note",
                    null, listOf("ru"), emptyList(), true,
                ),
            ),
        )
        holder.busyFlow.value = true

        withTimeout(WAIT_MS) {
            // The detail, the transcript and the documents all come from the recording's file.
            assertTrue(detail.fetchSegments(42L).isSuccess)
            // The label comes from the file's metadata.label.
            assertEquals("Standup", (detail.observeSegments().value as LoadedRecordingState).recording.label)

            assertTrue(transcript.loadMeeting(42L).isSuccess)
            val loaded = transcript.flowState().value as TranscriptLoaded
            // The segment text comes from the file's transcription.segments.
            assertEquals(listOf("hello"), loaded.transcript.segments.map { it.text })

            assertTrue((documents.openRecording(42L) as Result<*>).isSuccess)
            assertEquals(listOf("a"), (documents.observeState().value as LoadedState).documents.map { it.slug })
            // Documents are looked up by slug: "a" gives the file's content "short", and an
            // unknown slug fails.
            assertEquals(Result.success("short"), documents.documentContent(42L, "a"))
            assertTrue((documents.documentContent(42L, "missing") as Result<*>).isFailure)

            // File sync stops: the detail is the server-backed repository's again (nothing loaded there).
            holder.busyFlow.value = false
            // With busy false the detail holds RecordingDetailState again, because nothing was
            // loaded through the server-backed repository.
            detail.observeSegments().first { it == RecordingDetailState }
        }
        Unit
    }

    /**
     * Only the ids, path, folder and start time vary between recordings. The start time decides
     * the newest-first order checked below.
     */
    private fun recording(fileId: Long, recordingId: Long, path: String, folder: String, startTime: String) = LibraryRecording(
        fileId, recordingId, path, path.substringAfterLast('/'), folder, 1L, "rec $recordingId", "completed", startTime, null,
        60_000L, "audio_note", null, listOf("ru"), emptyList(), true,
    )

    @Test
    fun theLibraryShowsTheLocalCopyWhileFileSyncRuns(): Unit = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val holder = SyncStateHolder()
        // The gRPC channel the orchestrator is built with (it is not started here).
        val net = AppNetwork()
        nets += net
        // Built over the same holder as the wrappers, so its syncRequests and revisionChannel are
        // the ones the test reads.
        val orchestrator = FileSyncOrchestrator(
            context, wiring.scope, Dispatchers.IO, RecorderClient(RecorderGrpcKt.RecorderCoroutineStub(net.managedChannel)),
            wiring.userRepository, AuthSessionStore(wiring.scope, wiring.sessionExpiry), ConnectivityMonitor(context), ClockSource(),
            holder, FileSyncStore(holder, wiring.keyStore), wiring.keyStore,
        )
        // app/di cases 64 and 61 (the recordings), 86 and 84 (the folder's documents).
        val recordings = RecordingRepository(
            wiring.recordingsRepository, RecordingSyncStore(holder, wiring.userRepository, wiring.scope), wiring.liveRecordingTracker,
            holder, orchestrator, wiring.scope,
        )
        // This wrapper serves the folder's documents and gets the same holder and orchestrator as
        // the recordings wrapper.
        val documents = SyncSession(wiring.folderDocumentsRepository, PreviewCache(holder, Dispatchers.IO, wiring.scope), holder, orchestrator, wiring.scope)

        File(root, "work").mkdirs()
        // In the index this becomes document 7 in folder work, and it is listed by the name Notes.
        File(root, "work/Notes.md").writeText("first line")
        holder.stateFlow.value = root
        // Recordings 11 and 12 sit in folder work (id 9), and 13 sits at the root. Opening folder
        // 9 should list only the first two.
        holder.opsFlow.value = LibraryIndex(
            folders = listOf(LibraryFolder(9L, "work", "work", "", 1L, false, false)),
            recordings = listOf(
                recording(1L, 11L, "work/a.json", "work", "2026-01-01T09:00:00Z"),
                recording(2L, 12L, "work/b.json", "work", "2026-01-03T09:00:00Z"),
                recording(3L, 13L, "c.json", "", "2026-01-04T09:00:00Z"),
            ),
            documents = listOf(LibraryDocument(7L, "work/Notes.md", "Notes.md", "work", 1L, false, true)),
        )
        // Set after the root and the index, as in the other tests.
        holder.busyFlow.value = true

        withTimeout(WAIT_MS) {
            // File sync taking the library over asks it for a sync.
            orchestrator.syncRequests.receive()

            // Opening the folder lists its recordings and documents from the index, newest first.
            assertTrue(recordings.syncRecording(9L).isSuccess)
            // Recording 12 (started 3 January) comes before 11 (1 January). Recording 13 is absent
            // because its folder is the root.
            assertEquals(listOf(12L, 11L), recordings.flowState().value.recordings.map { it.recordingId })
            assertTrue(documents.syncRecording(9L).isSuccess)
            // The listed name drops the .md extension of Notes.md.
            assertEquals(listOf("Notes"), (documents.flowState().value as FolderDocumentsState).documents.map { it.name })

            // A refresh goes to the file-sync orchestrator, not to the server.
            assertTrue(recordings.syncAll().isSuccess)
            // tryReceive succeeds only if a request is already waiting. That proves syncAll sent
            // it before returning, without the test suspending.
            assertTrue(orchestrator.syncRequests.tryReceive().isSuccess)
            assertTrue(documents.syncAll().isSuccess)
            // The documents wrapper's refresh lands on revisionChannel, not on syncRequests.
            assertTrue(orchestrator.revisionChannel.tryReceive().isSuccess)
        }
        // Ends the function with Unit, as in the other tests.
        Unit
    }
}
