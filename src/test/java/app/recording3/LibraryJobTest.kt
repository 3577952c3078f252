/*
 * Takes one signed-in account through the whole Library flow on LibraryViewModel in a single test.
 * The flow covers grouping by day, folder navigation, folder creation, move, delete, share, the
 * folder access sheet, and a failed local upload. The server is seeded first, including a stored
 * public link for the retro, and uiState and events are collected on an IO scope. Each step waits
 * with awaitMain for both the server's state and the view model's flags to settle before the next
 * step begins. The upload part works on the harness's local RecordingStore instead of the server.
 */
package app.recording3

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.chat.AccessLevel
import app.chat.NoteState
import app.chat.RecordingSnapshot
import app.dto.SharedLinkType
import java.io.File
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import recording.FailedStatus
import recording.UploadState
import ru.valvitro.recorder.core.network.rest.dto.SharedLinkData
import stubs.routes.ReposRoutes

/**
 * The Library tab's job (JOBS.md 5) through LibraryViewModel built as app/di builds it, against the stand-in
 * server with a signed-in account that has recordings, folders and documents.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LibraryJobTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var wiring: LibraryWiring
    /**
     * SupervisorJob keeps the two collectors independent; tearDown cancels both before closing the
     * wiring.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Before
    fun setUp() {
        wiring = LibraryWiring(context)
    }

    @After
    fun tearDown() {
        scope.cancel()
        wiring.close()
    }

    @Test
    fun `the library lists by day, opens a folder, creates, moves, deletes, shares and handles a failed upload`() {
        val state = wiring.server.state
        val id = wiring.account.id
        // One fixed now, so every start time below is offset from the same instant.
        val now = System.currentTimeMillis()
        val work = state.createFolder(id, "Work")
        val standup = state.createRecording(id, "Standup").apply { startedAtMs = now - 60_000 }
        // 86_400_000 ms is one day, which puts Retro in the yesterday section; Design is five days
        // back and sits in Work.
        val retro = state.createRecording(id, "Retro").apply { startedAtMs = now - 86_400_000 }
        val design = state.createRecording(id, "Design", work.id).apply { startedAtMs = now - 5 * 86_400_000L }
        val agenda = state.createFile(id, null, null, "Agenda.md", "# agenda".toByteArray(), "text/markdown")
        state.createFile(id, null, work.id, "Spec.md", "# spec".toByteArray(), "text/markdown")
        // The retro was shared earlier: the server holds its public link.
        ReposRoutes.sharedLinks(state).add(
            SharedLinkData("abc123", SharedLinkType.pUBLIC, id, id, Instant.now().toString(), id, retro.id),
        )
        wiring.signIn()

        val vm = wiring.viewModel(context)
        var ui: UiEvent = Loading
        val events = CopyOnWriteArrayList<LibraryEvent>()
        scope.launch { vm.uiState.collect { ui = it } }
        scope.launch { vm.events.collect { events += it } }
        // Null until the state is Loaded, so the waits below cannot pass on Loading or Error.
        fun loaded() = ui as? LibraryUiState.Loaded

        // Recordings grouped by day: today, yesterday, then the earlier day.
        awaitMain(what = "the library") { loaded()?.sections?.size == 3 }
        val sections = loaded()!!.sections
        assertEquals(listOf(TodayGroup, YesterdayGroup), sections.take(2).map { it.header })
        assertEquals(listOf("Standup"), sections[0].items.map { it.label })
        assertEquals(listOf("Retro"), sections[1].items.map { it.label })
        // The third header is a DateGroup for its calendar day, not a fixed label like the first
        // two.
        assertTrue(sections[2].header is DateGroup)

        // Open a folder: its recordings and documents, the breadcrumb path.
        vm.onFolderClick(work.id.toString())
        awaitMain(what = "the folder") { loaded()?.recent?.map { it.label } == listOf("Design") }
        awaitMain(what = "the folder's documents") { loaded()?.documents?.map { it.name } == listOf("Spec.md") }
        assertEquals(listOf(null, "Work"), loaded()!!.breadcrumbs.map { it.name })
        vm.onBreadcrumbClick(null)
        // Back at the top level, recent holds all three recordings, Design included, even though
        // it lives in Work.
        awaitMain(what = "the top level") { loaded()?.recent?.size == 3 }

        // A new folder: an empty name is refused, a name creates it on the server.
        vm.onCreateFolderClicked()
        // A whitespace-only name is refused with EMPTY_FOLDER_NAME set on activeFolder, and no
        // folder appears on the server.
        vm.onCreateFolderConfirmed("   ")
        assertEquals(LibraryViewModel.EMPTY_FOLDER_NAME, vm.activeFolder.value?.createFolderError)
        vm.onCreateFolderConfirmed("Plans")
        // creatingFolder back at false means the creation request has ended.
        awaitMain(what = "the new folder") { state.foldersOf(id).any { it.name == "Plans" } && vm.activeFolder.value?.creatingFolder == false }
        vm.onMoveSheetDismiss()

        // Move a recording into the folder.
        vm.onRowSelectToggle(RecordingSnapshot(standup.id))
        assertTrue(vm.selection.value.active)
        vm.onMoveSelectedClicked()
        vm.onMoveTargetPicked(work.id.toString())
        // The move counts as done only when the server holds the new folder id and the selection
        // has ended.
        awaitMain(what = "the move") { state.recordings[standup.id]?.folderId == work.id && !vm.selection.value.active }

        // Delete a document.
        vm.onRowSelectToggle(NoteState(agenda.id))
        vm.onDeleteSelected()
        // busy false means the delete request finished; the reloaded list is waited for separately
        // below.
        awaitMain(what = "the delete") { state.files[agenda.id]?.deleted == true && !vm.selection.value.busy }
        awaitMain(what = "the reloaded list") { loaded()?.documents?.none { it.name == "Agenda.md" } == true }

        // Share a recording's link: share base + app/shared/<id>.
        vm.onRowLongPress(RecordingSnapshot(retro.id))
        vm.onShareItem()
        awaitMain(what = "the share") { events.any { it is LibraryEvent.Share } }
        // The Share event carries a chooser intent; the link text sits in the send intent wrapped
        // under EXTRA_INTENT.
        val chooser = (events.first { it is LibraryEvent.Share } as LibraryEvent.Share).intent
        // The untyped getParcelableExtra is deprecated on newer API levels, hence the suppression.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://service.example/app/shared/abc123", send.getStringExtra(Intent.EXTRA_TEXT))
        // Sharing closes the long-press detail.
        assertNull(vm.detail.value)

        // The folder's access list.
        vm.onFolderLongPress(FolderItem(0, work.id, "Work"))
        vm.onShowFolderAccess()
        // The access sheet is published through vm.error; loading false means the access list has
        // arrived.
        awaitMain(what = "the access check") { (vm.error.value as? FolderAccessSheet)?.loading == false }
        val access = (vm.error.value as FolderAccessSheet).access!!
        assertEquals(AccessLevel.ADMIN, access.members.single().level)

        // A failed upload shows with its error, is retried, then dismissed.
        val ms = now - 1_000
        // 64 bytes of audio, holding the values 0 to 63.
        wiring.harness.finishedRecording(ms, ByteArray(64) { it.toByte() }, "")
        // The failed state is written straight into the store, so no real upload has to fail.
        runBlocking { wiring.harness.store.update(ms) { it.copy(uploadState = FailedStatus("boom"), lastErrorMessage = "boom") } }
        awaitMain(what = "the failed upload") { loaded()?.uploads?.singleOrNull()?.error == "boom" }
        vm.onRetryUpload(ms.toString())
        // Retrying puts the record back to PENDING.
        awaitMain(what = "the retry") { runBlocking { wiring.harness.store.getRecording(ms)?.uploadState } == UploadState.PENDING }
        // Failed again, so the row is back among the uploads before it is dismissed.
        runBlocking { wiring.harness.store.update(ms) { it.copy(uploadState = FailedStatus("boom"), lastErrorMessage = "boom") } }
        vm.onDismissUpload(ms.toString())
        awaitMain(what = "the dismissal") { loaded()?.uploads?.isEmpty() == true }
        // Dismissal removes both the store entry and the recording's folder.
        assertNull(runBlocking { wiring.harness.store.getRecording(ms) })
        assertFalse(File(wiring.harness.recordingsDir, ms.toString()).exists())
    }

}
