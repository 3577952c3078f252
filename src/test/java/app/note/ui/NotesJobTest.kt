/*
 * Drives NoteDetailRoute and NoteEditorRoute through a NoteScreenHarness, with view models built
 * the way NoteScreenHarness builds them. The single test runs as one sequence over shared server
 * state. The note created by the editor, and the plan's new content and folder, are checked on the
 * server's own records. Each show() replaces the previous route with a fresh view model. Route
 * callbacks record ids and counts in locals instead of navigating, and the assertions read those
 * locals.
 */
package app.note.ui

import java.security.SecureRandom
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import androidx.compose.ui.semantics.SemanticsActions
import testsupport.encryptNote

/** The note routes composed with their view models as app/di builds them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotesJobTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a new server, account and
     * activity. tearDown closes them.
     */
    private val h = NoteScreenHarness()

    @After
    fun tearDown() = h.close()

    @Test
    fun `a note opens read-only, is created in a folder, edited, moved, guarded by the discard dialog, and an encrypted one opens with its key`() {
        val state = h.server.state
        val id = h.account.id
        val work = state.createFolder(id, "Work")
        // `plan` is the server's live record, so it reflects the editor's saves checked further
        // down.
        val plan = state.createFile(id, null, null, "Plan.md", "# Plan\nbuy milk".toByteArray(), "text/markdown")

        // The note opens read-only: its text, its name in the bar, the edit action.
        var edited: Long? = null
        h.show(h.detailViewModel()) { NoteScreens.NoteDetailRoute(plan.id, onBack = {}, onEdit = { edited = it }) }
        // The text loads asynchronously. `?.let` yields null until the tagged node exists.
        h.waitFor("the note's text") { h.tagged("note-detail-body")?.let(h::textOf) == "# Plan\nbuy milk" }
        // Having no SetText action is what marks the body as read-only.
        assertFalse(h.tagged("note-detail-body")!!.config.contains(SemanticsActions.SetText))
        assertTrue(h.shows("Plan.md"))
        h.clickTag("note-detail-edit")
        assertEquals(plan.id, edited)

        // A new note in the Work folder: typed, saved, created there on the server.
        var saved: Long? = null
        // A null note id together with the Work folder id opens the editor on a new note in that
        // folder.
        h.show(h.editorViewModel()) { NoteScreens.NoteEditorRoute(null, work.id, onBack = {}, onSaved = { saved = it }) }
        h.waitFor("the editor") { h.tagged("note-editor-field") != null }
        h.type("note-editor-field", "Shopping\nbread")
        h.clickTag("note-editor-save")
        h.waitFor("the new note") { saved != null }
        // `saved` is the id that onSaved reported, and it keys the server's file map.
        val created = state.files[saved]!!
        assertEquals(work.id, created.folderId)
        assertEquals("Shopping\nbread", String(created.content))
        // The content "Shopping\nbread" is expected to produce the name "Shopping", its first
        // line.
        assertEquals("Shopping", created.name)

        // The first note edited: leaving with changes asks first; kept, moved to Work and saved.
        var left = 0
        // Reset so the wait below matches only this save, and not the earlier one.
        saved = null
        h.show(h.editorViewModel()) { NoteScreens.NoteEditorRoute(plan.id, null, onBack = { left++ }, onSaved = { saved = it }) }
        h.waitFor("the note in the editor") { h.tagged("note-editor-field")?.let(h::textOf) == "# Plan\nbuy milk" }
        h.type("note-editor-field", "# Plan\nbuy milk and eggs")
        h.pressBack()
        h.waitFor("the discard dialog") { h.shows("Discard changes?") }
        // Pressing back with unsaved text shows the dialog and does not call onBack yet.
        assertEquals(0, left)
        h.click("Keep editing")
        assertFalse(h.shows("Discard changes?"))
        h.clickTag("note-meta-toggle")
        h.clickTag("note-meta-folder")
        // Waits in the merged tree because the menu items only appear after the folder action.
        h.waitFor("the folder menu") { h.nodes(true).any { h.textOf(it) == "Work" } }
        h.click("Work")
        h.clickTag("note-editor-save")
        h.waitFor("the edit saved") { saved == plan.id }
        assertEquals("# Plan\nbuy milk and eggs", String(plan.content))
        assertEquals(work.id, plan.folderId)
        // Opened again: discarding leaves without saving.
        h.show(h.editorViewModel()) { NoteScreens.NoteEditorRoute(plan.id, null, onBack = { left++ }, onSaved = { saved = it }) }
        // Expects the text saved above, so the editor reloads the note from the server.
        h.waitFor("the note in the editor again") { h.tagged("note-editor-field")?.let(h::textOf) == "# Plan\nbuy milk and eggs" }
        h.type("note-editor-field", "scribble")
        h.pressBack()
        // Discarding calls onBack, which moves `left` from 0 to 1 while the server content stays
        // unchanged.
        h.click("Discard")
        assertEquals(1, left)
        assertEquals("# Plan\nbuy milk and eggs", String(plan.content))

        // An encrypted note: locked without the folder's key, decrypted with it.
        val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
        val secret = state.createFile(id, null, work.id, "Secret.md", encryptNote("# Secret\nthe code is 42", "team", key).toByteArray())
        // Set before the detail route is shown, so the first load already treats the note as
        // encrypted.
        secret.encryptionKeyName = "team"
        h.show(h.detailViewModel()) { NoteScreens.NoteDetailRoute(secret.id, onBack = {}, onEdit = {}) }
        h.waitFor("the locked note") { h.tagged("note-detail-locked") != null }
        assertTrue(h.shows("This note is locked"))
        assertNull(h.tagged("note-detail-body"))
        // update suspends, so runBlocking waits for it. The key is mapped by account id and then
        // by the key name "team".
        runBlocking { h.wiring.keyStore.update { mapOf(id to mapOf("team" to key)) } }
        // A fresh view model loads the note again, now with the key in the store.
        h.show(h.detailViewModel()) { NoteScreens.NoteDetailRoute(secret.id, onBack = {}, onEdit = {}) }
        h.waitFor("the decrypted note") { h.tagged("note-detail-body")?.let(h::textOf) == "# Secret\nthe code is 42" }
        assertNotNull(h.tagged("note-detail-edit"))
    }
}
