/*
 * Drives LibraryViewModel, built by LibraryWiring against a stub server, through failure paths,
 * locked documents and refresh, and also tests the pure breadcrumbsOf function. Each view-model
 * test first seeds the server state and signs in. It then collects uiState and events on an IO
 * scope into locals and waits with awaitMain for a predicate before asserting. Server changes made
 * after the first load, such as a folder marked deleted or new recordings, are seen only when the
 * view model next calls the server. The scope is cancelled and the wiring closed after every test.
 */
package app.recording3

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.chat.NoteState
import app.chat.RecordingSnapshot
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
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

/**
 * The Library tab's error paths, locked items and its refresh, through LibraryViewModel built as app/di builds it,
 * against the stand-in server: a failed share, move or folder creation is reported and changes nothing; a document
 * this device can't read is refused; pull-to-refresh shows what changed on the server and ends its refreshing flag.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LibraryFailuresTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A new LibraryWiring, with its own server state and account, is made before each test.
     */
    private lateinit var wiring: LibraryWiring
    /**
     * SupervisorJob keeps one failing collector from cancelling its siblings; the whole scope is
     * cancelled in tearDown.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Before
    fun setUp() {
        wiring = LibraryWiring(context)
    }

    @After
    fun tearDown() {
        // Collectors are cancelled before the wiring they read from is closed.
        scope.cancel()
        wiring.close()
    }

    @Test
    fun `a failed share, move or folder creation is reported and changes nothing`() {
        val state = wiring.server.state
        val id = wiring.account.id
        // The folder exists during the first load and is marked deleted only later, so the move
        // and folder creation reach the server and fail there.
        val gone = state.createFolder(id, "Gone")
        val memo = state.createRecording(id, "Memo").apply { startedAtMs = System.currentTimeMillis() }
        val notes = state.createFile(id, null, null, "Notes.md", "# notes".toByteArray(), "text/markdown")
        wiring.signIn()
        val vm = wiring.viewModel(context)
        // Starts as Loading and is overwritten on each uiState emission from the IO collector,
        // while awaitMain reads it.
        var ui: UiEvent = Loading
        // A copy-on-write list, because events are appended on an IO thread while awaitMain reads
        // them on another.
        val events = CopyOnWriteArrayList<LibraryEvent>()
        scope.launch { vm.uiState.collect { ui = it } }
        scope.launch { vm.events.collect { events += it } }
        // Waiting until Notes.md is listed means the first load has finished before any action
        // below.
        awaitMain(what = "the library") { (ui as? LibraryUiState.Loaded)?.documents?.map { it.name } == listOf("Notes.md") }

        // A document that was never shared has no link: the share fails and the sheet closes.
        vm.onRowLongPress(NoteState(notes.id))
        // Notes.md was never shared, so there is no stored link to put in the share intent.
        vm.onShareItem()
        awaitMain(what = "the share failure") { LibraryEvent.ShareFailed in events }
        assertTrue(events.none { it is LibraryEvent.Share })
        assertNull(vm.detail.value)

        // The target folder was deleted elsewhere: the move fails, the recording stays, the selection ends.
        state.folders[gone.id]!!.deleted = true
        vm.onRowSelectToggle(RecordingSnapshot(memo.id))
        vm.onMoveSelectedClicked()
        // The target folder is passed as its id in string form.
        vm.onMoveTargetPicked(gone.id.toString())
        awaitMain(what = "the move failure") { LibraryEvent.MoveFailed in events }
        // A folderId still null means the recording stayed at the top level.
        assertNull(state.recordings[memo.id]!!.folderId)
        assertFalse(vm.selection.value.active)
        assertNull(vm.activeFolder.value)

        // A folder made inside the deleted folder fails; nothing is created.
        vm.currentFolderId = gone.id
        vm.onCreateFolderConfirmed("Inner")
        awaitMain(what = "the creation failure") { LibraryEvent.FolderCreateFailed in events }
        assertFalse(state.foldersOf(id).any { it.name == "Inner" })
    }

    @Test
    fun `pull-to-refresh shows the server's changes and ends its refreshing flag`() {
        val state = wiring.server.state
        val id = wiring.account.id
        // First starts a minute ago, so Second, starting now, sorts before it after the refresh.
        state.createRecording(id, "First").apply { startedAtMs = System.currentTimeMillis() - 60_000 }
        wiring.signIn()
        val vm = wiring.viewModel(context)
        var ui: UiEvent = Loading
        scope.launch { vm.uiState.collect { ui = it } }
        // loaded() is null while ui is not Loaded, so the predicates using it stay false until
        // loading ends.
        fun loaded() = ui as? LibraryUiState.Loaded
        awaitMain(what = "the library") { loaded()?.recent?.map { it.label } == listOf("First") }

        // These changes come after the first load and can only show through the reload that
        // onRefresh triggers.
        state.createRecording(id, "Second").apply { startedAtMs = System.currentTimeMillis() }
        state.createFolder(id, "Later")
        vm.onRefresh()
        awaitMain(what = "the refresh") { loaded()?.recent?.map { it.label } == listOf("Second", "First") }
        // The flag is waited for apart from the new list, which can appear while the flag is still
        // true.
        awaitMain(what = "the refreshing flag") { !vm.refreshing.value }
        // getItems mixes row types; filterIsInstance keeps folder nodes, and Later is the only
        // folder this test created.
        assertEquals(listOf("Later"), vm.getItems().filterIsInstance<app.chat.FolderNode>().map { it.name })
    }

    @Test
    fun `a document whose key is not on this device is listed locked and can be neither selected nor opened`() {
        val state = wiring.server.state
        val id = wiring.account.id
        val open = state.createFile(id, null, null, "Open.md", "# open".toByteArray(), "text/markdown")
        val vault = state.createFile(id, null, null, "Vault.md", "sealed".toByteArray(), "text/markdown")
            .apply { encryptionKeyName = "vault" }
        wiring.signIn()
        val vm = wiring.viewModel(context)
        var ui: UiEvent = Loading
        scope.launch { vm.uiState.collect { ui = it } }
        // A size of 2 means both files are loaded, so the rows map below holds each by name.
        awaitMain(what = "the documents") { (ui as? LibraryUiState.Loaded)?.documents?.size == 2 }
        val rows = (ui as LibraryUiState.Loaded).documents.associateBy { it.name }
        assertTrue(rows.getValue("Vault.md").locked)
        assertFalse(rows.getValue("Open.md").locked)

        // A locked row neither starts a selection nor opens its detail, whether toggled or
        // long-pressed.
        vm.onRowSelectToggle(NoteState(vault.id))
        assertFalse(vm.selection.value.active)
        vm.onRowLongPress(NoteState(vault.id))
        assertNull(vm.detail.value)
        // The readable one selects and opens as usual.
        vm.onRowLongPress(NoteState(open.id))
        assertEquals(open.id, vm.detail.value?.id)
    }

    @Test
    fun `the breadcrumbs run from the top level down to the open folder`() {
        // A, id 1, lists 2 as its child; B, id 2, has 1 where A has null, so B sits under A.
        val a = app.chat.FolderNode(1, "A", "/A", 0, null, arrayListOf(2L), false)
        val b = app.chat.FolderNode(2, "B", "/A/B", 1, 1, arrayListOf(), false)
        // Only A is at the top, and the map reaches both folders by id.
        val tree = app.chat.FolderTreeRoot(listOf(a), mapOf(1L to a, 2L to b), null)
        // The null-id, null-name segment stands for the top level; after it comes one segment per
        // folder, from A down to the open B.
        assertEquals(listOf(BreadcrumbSegment(null, null), BreadcrumbSegment(1, "A"), BreadcrumbSegment(2, "B")), breadcrumbsOf(tree, 2))
        assertEquals(listOf(BreadcrumbSegment(null, null)), breadcrumbsOf(tree, null))
        // A folder the tree does not hold (not loaded yet) shows the top level only.
        assertEquals(listOf(BreadcrumbSegment(null, null)), breadcrumbsOf(tree, 9))
    }
}
