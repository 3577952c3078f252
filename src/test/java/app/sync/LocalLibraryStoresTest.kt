/*
 * Drives the sync stores over a temporary library folder. Each test writes files into it, points
 * the holder's stateFlow at the folder and its opsFlow at a LibraryIndex, and builds a store on
 * the IO dispatcher and the test's scope. It then selects an item through one of the store's input
 * flows. Each store publishes its result on a state flow, which awaitState collects until a
 * predicate holds or WAIT_MS passes. The index decides what exists and whether it is on disk,
 * while file contents are read from the folder.
 */
package app.sync

import api.SettingsApi
import testsupport.WAIT_MS
import app.chat.FailedFileState
import app.chat.LoadedFile
import app.chat.NotesListState
import app.chat.RecordingState
import app.chat.RecordingsState
import app.chat.SummaryType
import app.chat.UserRepository
import app.filesync.store.LibraryDocument
import app.filesync.store.LibraryFolder
import app.filesync.store.LibraryIndex
import app.filesync.store.LibraryRecording
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.valvitro.recorder.core.network.auth.AuthSessionStore
import app.filesync.store.SyncStateHolder
import app.chat.FolderDocumentsState
import testsupport.AppNetwork
import java.io.File
import java.nio.file.Files

/**
 * The library as the local sync copy shows it (the library tab while file sync holds the library):
 * the app/sync stores built as app/di builds them (sync state holder, the IO dispatcher, the app scope), over a
 * library folder on disk.
 */
class LocalLibraryStoresTest {
    /**
     * Runs the stores' work; tearDown cancels it so no collector outlives the test, and
     * SupervisorJob keeps one failed child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * JUnit builds a fresh instance for each test method, so every test gets its own folder,
     * removed in tearDown.
     */
    private val root: File = Files.createTempDirectory("library").toFile()
    private val holder = SyncStateHolder()

    @After
    fun tearDown() {
        scope.cancel()
        root.deleteRecursively()
    }

    /**
     * Returns the first value, the current one included, that matches check; withTimeout throws if
     * none comes within WAIT_MS. The result is untyped, so callers cast it.
     */
    private fun awaitState(flow: StateFlow<*>, check: (Any?) -> Boolean): Any? =
        runBlocking { withTimeout(WAIT_MS) { flow.first { check(it) } } }

    private fun write(path: String, text: String) {
        // Creates missing parent folders, so nested paths can be written.
        File(root, path).apply { parentFile.mkdirs() }.writeText(text)
    }

    /**
     * The file name is the path after its last slash, so "work/a.json" gives "a.json"; the label
     * is "rec" plus the file id, the length is 60,000 ms, and materialized defaults to true.
     */
    private fun recording(fileId: Long, recordingId: Long, path: String, folder: String, startTime: String?, materialized: Boolean = true) =
        LibraryRecording(
            fileId, recordingId, path, path.substringAfterLast('/'), folder, 1, "rec $fileId", "completed", startTime, null,
            60_000, "audio_note", null, listOf("ru"), emptyList(), materialized,
        )

    private fun userRepository(): UserRepository {
        val net = AppNetwork()
        // Each call opens its own AppNetwork, whose dispatcher, event hub and app scope the
        // repository shares.
        return UserRepository(net.retrofit.create(SettingsApi::class.java), net.dispatcher, net.eventHub, AuthSessionStore(net.appScope, net.sessionExpiry), net.appScope)
    }

    @Test
    fun selectedDocumentIsReadFromTheLibraryFolder() {
        // The upper-case extension is expected back as "md", while the name keeps its case.
        write("notes/Plan.MD", "# plan")
        holder.stateFlow.value = root
        holder.opsFlow.value = LibraryIndex(
            documents = listOf(
                LibraryDocument(7, "notes/Plan.MD", "Plan.MD", "notes", 1, false, true),
                LibraryDocument(8, "notes/away.md", "away.md", "notes", 1, false, false),
            ),
        )
        val repository = TransferRepository(holder, Dispatchers.IO, scope)
        // Nothing is selected yet, so the list state comes first.
        assertEquals(NotesListState, repository.state.value)

        // Selects document 7, which is in the index and whose file exists.
        repository.progress.value = 7L
        assertEquals(LoadedFile(7, "Plan.MD", "md", "# plan"), awaitState(repository.state) { it is LoadedFile })
        // Not downloaded yet: shown as locked; not in the index: plain failure.
        repository.progress.value = 8L
        assertEquals(FailedFileState(true, 8), awaitState(repository.state) { it is FailedFileState })
        repository.progress.value = 9L
        // Waits for the exact value, since the earlier failure for 8 also matches "is
        // FailedFileState".
        assertEquals(FailedFileState(false, 9), awaitState(repository.state) { it == FailedFileState(false, 9) })
    }

    @Test
    fun selectedRecordingIsReadFromItsFile() {
        // In this recording file, media 6 is the main one, segment times are in seconds, the
        // second segment has no end, and "extra" is a field the reader must ignore.
        write(
            "rec/42.json",
            """{"recording_id":42,"metadata":{"label":"Standup","status":"completed","end_time":"2026-01-02T10:00:00Z",
               "duration_ms":90000,"recording_type":"audio_meeting","languages":["ru"]},
               "media":[{"file_id":5,"is_main":false},{"file_id":6,"is_main":true}],
               "transcription":{"language":"ru","speakers":[{"id":"s1","name":"Anna"},{"id":"s2"}],
                 "segments":[{"start":1.5,"end":2.25,"text":"hello","speaker":"s1"},{"start":3.0,"text":"bye","speaker":"s2"}]},
               "documents":[{"slug":"b","role":"action-points","name":"Tasks","format":"md","order":2,"content":"- x"},
                            {"slug":"a","role":"summary","name":"Summary","format":"md","order":1,"content":"short"}],
               "extra":true}""",
        )
        holder.stateFlow.value = root
        holder.opsFlow.value = LibraryIndex(
            recordings = listOf(recording(3, 42, "rec/42.json", "", null), recording(4, 43, "rec/43.json", "", null, materialized = false)),
        )
        val store = RecordingListStore(holder, userRepository(), Dispatchers.IO, scope)
        // Before any trigger, the first value is EmptyResult.
        assertEquals(EmptyResult, awaitState(store.state) { true })

        store.triggers.value = 42L
        val loaded = awaitState(store.state) { it is Loaded } as Loaded
        assertEquals("Standup", loaded.recording.label)
        assertEquals(RecordingState.COMPLETED, loaded.recording.status)
        assertEquals(6L, loaded.recording.mainFileId)
        // Seconds are multiplied by 1000, so 1.5 gives 1500 and 2.25 gives 2250; a missing end
        // stays null.
        assertEquals(listOf(1500L to 2250L, 3000L to null), loaded.transcript!!.segments.map { it.startMs to it.endMs })
        // A speaker without a name is shown by its id.
        assertEquals(listOf("Anna", "s2"), loaded.transcript!!.speakers.map { it.name })
        // Documents are ordered by their order field, so the summary (order 1) comes first even
        // though the file lists it second.
        assertEquals(listOf(SummaryType.SUMMARY, SummaryType.ACTION_POINTS), loaded.documents.map { it.role })

        store.triggers.value = 43L
        assertTrue(awaitState(store.state) { it is RecordingUnreadable } is RecordingUnreadable)
        store.triggers.value = 44L
        assertTrue(awaitState(store.state) { it is RecordingNotFound } is RecordingNotFound)
    }

    @Test
    fun folderFilterListsThatFoldersRecordingsNewestFirst() {
        holder.stateFlow.value = root
        // Folder 9 has path "work"; the fourth recording sits at the root and is left out.
        holder.opsFlow.value = LibraryIndex(
            folders = listOf(LibraryFolder(9, "work", "work", "", 1, false, false)),
            recordings = listOf(
                recording(1, 11, "work/a.json", "work", "2026-01-01T09:00:00Z"),
                recording(2, 12, "work/b.json", "work", "2026-01-03T09:00:00Z"),
                recording(3, 0, "work/c.json", "work", "2026-01-02T09:00:00Z"),
                recording(4, 14, "d.json", "", "2026-01-04T09:00:00Z"),
            ),
        )
        val store = RecordingSyncStore(holder, userRepository(), scope)
        store.folderFilter.value = 9L
        // Waits for a state built for folder 9, skipping any state emitted before the filter took
        // effect.
        val state = awaitState(store.state) { (it as RecordingsState).folderId == 9L } as RecordingsState
        // A recording the server does not know yet is listed under its negated file id.
        assertEquals(listOf(12L, -3L, 11L), state.recordings.map { it.recordingId })
        // Each recording carries the id of the folder its path matched.
        assertEquals(9L, state.recordings.first().folderId)
        // The known ids cover the whole index, without the unsent recording.
        assertEquals(setOf(11L, 12L, 14L), state.knownRecordingIds)
    }

    @Test
    fun folderDocumentsCarryTheirPreview() {
        // The preview trims each line, drops the blank ones and joins the rest with one space,
        // giving "first line second line"; the name loses its ".md".
        write("work/Notes.md", "\n  first line  \n\nsecond line\n")
        holder.stateFlow.value = root
        holder.opsFlow.value = LibraryIndex(
            folders = listOf(LibraryFolder(9, "work", "work", "", 1, false, false)),
            documents = listOf(
                LibraryDocument(7, "work/Notes.md", "Notes.md", "work", 1, false, true),
                LibraryDocument(8, "other.md", "other.md", "", 1, false, true),
            ),
        )
        val cache = PreviewCache(holder, Dispatchers.IO, scope)
        // Selects folder 9; other.md sits at the root and is not part of it.
        cache.refreshName.value = 9L
        val state = awaitState(cache.state) { (it as FolderDocumentsState).folderId == 9L } as FolderDocumentsState
        assertEquals(listOf("Notes" to "first line second line"), state.documents.map { it.name to it.preview })
    }
}
