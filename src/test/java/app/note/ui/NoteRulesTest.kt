/*
 * Checks rules of the notes screens through a NoteScreenHarness and the server state it exposes.
 * It covers how the detail view model maps a file state to what it shows and how the editor names
 * a note. It also covers what a failed save and a save into the same folder do, a back press
 * without edits, and how a folder tree is flattened. Tests create files and folders straight on
 * the server state, then load them through a view model or a shown screen and wait for tags or
 * texts. Each test has its own harness, closed after it.
 */
package app.note.ui

import app.chat.FailedFileState
import app.chat.FolderNode
import app.chat.FolderTreeRoot
import app.chat.LoadedFile
import app.chat.LoadingFileState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the notes job rests on: what the detail shows, the editor's names and saves, moves, the back guard. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NoteRulesTest {
    /**
     * JUnit makes a new instance of this class for each test, so no harness is shared between
     * tests.
     */
    private val h = NoteScreenHarness()

    @After
    fun tearDown() = h.close()

    @Test
    fun `the detail shows only the selected note, editable only as markdown, and a failed load offers a retry`() {
        val vm = h.detailViewModel()
        // resolveFile suspends, hence runBlocking.
        runBlocking {
            // Another note's state, or a load in progress, still shows Loading.
            assertEquals(Loading, vm.resolveFile(7L, LoadedFile(8L, "a.md", "md", "x")))
            assertEquals(Loading, vm.resolveFile(null, LoadedFile(7L, "a.md", "md", "x")))
            assertEquals(Loading, vm.resolveFile(7L, LoadingFileState(7L)))
            // The third field is true for "md" and false for "txt", so only markdown can be
            // edited.
            assertEquals(LoadedState("a.md", "x", true), vm.resolveFile(7L, LoadedFile(7L, "a.md", "md", "x")))
            assertEquals(LoadedState("a.txt", "x", false), vm.resolveFile(7L, LoadedFile(7L, "a.txt", "txt", "x")))
            // A note without its key is locked; any other failure is a load error.
            assertEquals(NotFound, vm.resolveFile(7L, FailedFileState(true, 7L)))
            assertEquals(LoadFailed, vm.resolveFile(7L, FailedFileState(false, 7L)))
        }

        val todo = h.server.state.createFile(h.account.id, null, null, "todo.txt", "milk".toByteArray(), "text/plain")
        // Marked deleted so the first load fails. It is cleared before "Try again", so the retry
        // loads "milk".
        todo.deleted = true
        h.show(h.detailViewModel()) { NoteScreens.NoteDetailRoute(todo.id, onBack = {}, onEdit = {}) }
        h.waitFor("the load error") { h.tagged("note-detail-error") != null }
        todo.deleted = false
        h.click("Try again")
        h.waitFor("the note after the retry") { h.tagged("note-detail-body")?.let(h::textOf) == "milk" }
        // A plain-text note opens without the edit action.
        assertNull(h.tagged("note-detail-edit"))
    }

    @Test
    fun `the editor's name drops a known extension and follows the text until it is typed`() {
        val state = h.server.state
        // "Memo.TXT" becomes "Memo", so an upper-case extension is dropped as well. nameAuto
        // starts true because the text's first line is "Memo".
        val memo = state.createFile(h.account.id, null, null, "Memo.TXT", "Memo\nline".toByteArray())
        val vm = h.editorViewModel()
        vm.load(memo.id, null)
        h.waitFor("the memo") { vm.state.value is Editing }
        var editing = vm.state.value as Editing
        assertEquals("Memo", editing.name)
        assertTrue(editing.nameAuto)
        assertFalse(editing.dirty)
        // While the name is automatic, it follows the "# Groceries" heading.
        vm.onTextChanged("# Groceries\nmilk")
        assertEquals("Groceries", (vm.state.value as Editing).name)
        // Typing a name ends automatic naming, so the "# Other" heading that follows leaves
        // "Shop".
        vm.onNameChanged("Shop")
        vm.onTextChanged("# Other\nmilk")
        editing = vm.state.value as Editing
        assertEquals("Shop", editing.name)
        assertFalse(editing.nameAuto)

        // A dotfile keeps its whole name, and a name other than the text's title is not automatic.
        val dot = state.createFile(h.account.id, null, null, ".txt", "hello".toByteArray())
        val other = h.editorViewModel()
        other.load(dot.id, null)
        h.waitFor("the dotfile") { other.state.value is Editing }
        assertEquals(".txt", (other.state.value as Editing).name)
        assertFalse((other.state.value as Editing).nameAuto)
    }

    @Test
    fun `a failed save shows its error and saves nothing, a move happens only to another folder`() {
        val state = h.server.state
        val work = state.createFolder(h.account.id, "Work")
        val note = state.createFile(h.account.id, null, work.id, "Plan.md", "# Plan".toByteArray())
        // Every PATCH to the file answers 500, so the save below fails.
        h.server.routes.patch("api/v0/account/{account_id}/files/{file_id}") { call -> call.empty(500) }
        var saved: Long? = null
        val vm = h.editorViewModel()
        h.show(vm) { NoteScreens.NoteEditorRoute(note.id, null, onBack = {}, onSaved = { saved = it }) }
        h.waitFor("the note") { h.tagged("note-editor-field") != null }
        h.type("note-editor-field", "# Plan\nmore")
        h.clickTag("note-editor-save")
        h.waitFor("the save error") { h.shows("The note could not be saved.") }
        val editing = vm.state.value as Editing
        assertTrue(editing.saveError)
        assertFalse(editing.saving)
        assertNull(saved)
        // The server's content is still the original text.
        assertEquals("# Plan", String(note.content))

        // Saved into the folder it is already in: no move is asked for.
        stubs.routes.ReposRoutes.register(h.server)
        // Selects the folder the note already lives in. The request log then shows that no move
        // request was made.
        vm.onFolderSelected(work.id)
        vm.onSave()
        h.waitFor("the save") { saved == note.id }
        assertFalse(h.server.requestLog.any { it.startsWith("POST /api/v0/account/${h.account.id}/files/move") })
    }

    @Test
    fun `leaving without changes asks nothing`() {
        val note = h.server.state.createFile(h.account.id, null, null, "Plan.md", "# Plan".toByteArray())
        var left = 0
        h.show(h.editorViewModel()) { NoteScreens.NoteEditorRoute(note.id, null, onBack = { left++ }, onSaved = {}) }
        h.waitFor("the note") { h.tagged("note-editor-field") != null }
        // There are no edits, so back calls onBack once and shows no discard dialog.
        h.pressBack()
        assertEquals(1, left)
        assertFalse(h.shows("Discard changes?"))
    }

    @Test
    fun `the folder list puts each folder before its children, indented by depth, dropping unknown children`() {
        // Every node gets the path "/name" and the given child ids.
        fun node(id: Long, name: String, vararg children: Long) =
            FolderNode(id, name, "/$name", 0, null, arrayListOf(*children.toTypedArray()), false)
        // Child 99 has no entry in the map and is dropped from the list.
        val a = node(1, "A", 2, 3, 99)
        val tree = FolderTreeRoot(listOf(a), mapOf(1L to a, 2L to node(2, "B", 4), 3L to node(3, "C"), 4L to node(4, "D")), null)
        val out = ArrayList<FolderOption>()
        // Pre-order from depth 0: A at 0, then B at 1, B's child D at 2, then C at 1.
        collectFolderOptions(out, tree, a, 0)
        assertEquals(listOf("A" to 0, "B" to 1, "D" to 2, "C" to 1), out.map { it.name to it.depth })
    }
}
