package app.note.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.di.AppComponent
import java.security.SecureRandom
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.valvitro.recorder.core.filesync.EncryptionKeyStore
import testsupport.encryptNote
import testsupport.AppStart
import testsupport.FromStart
import testsupport.nodeWithTag
import testsupport.screenTexts
import testsupport.textOf

/**
 * Notes from the program's start: RecorderApp and MainActivity against the stand-in server, signed in; from
 * the Library tab a note opens read-only and is edited (leaving with changes asks first), moved to a folder and saved;
 * a new note is created in a folder; an encrypted note shows locked without its key and decrypted with it.
 */
@RunWith(RobolectricTestRunner::class)
class NotesFromStartTest : FromStart() {
    /** A node's text, a text field's included. */
    private fun shown(tag: String): String? = nodeWithTag(tag)?.let { node ->
        textOf(node) + (node.config.getOrNull(SemanticsProperties.EditableText)?.text ?: "")
    }

    private fun type(start: AppStart, tag: String, text: String) {
        start.waitFor("[$tag]") { nodeWithTag(tag) != null }
        nodeWithTag(tag)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        start.idle()
    }

    @Test
    fun notesOpenFromTheLibraryAreEditedMovedCreatedAndDecrypted() = AppStart().use { start ->
        val state = server.state
        val id = account.id
        val work = state.createFolder(id, "Work")
        val plan = state.createFile(id, null, null, "Plan.md", "# Plan\nbuy milk".toByteArray(), "text/markdown")
        val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
        val secret = state.createFile(id, null, work.id, "Secret.md", encryptNote("# Secret\nthe code is 42", "team", key).toByteArray(), "text/markdown")
        secret.encryptionKeyName = "team"
        start.launch().signIn(server, account)

        // From the Library's folders: the note opens read-only.
        start.click("library-mode-folders")
        start.click("library-document-${plan.id}")
        start.waitFor("the note's text") { shown("note-detail-body") == "# Plan\nbuy milk" }
        assertFalse(nodeWithTag("note-detail-body")!!.config.contains(SemanticsActions.SetText))

        // Edited: leaving with changes asks first; kept, moved to Work and saved on the server.
        start.click("note-detail-edit")
        start.waitFor("the note in the editor") { shown("note-editor-field") == "# Plan\nbuy milk" }
        type(start, "note-editor-field", "# Plan\nbuy milk and eggs")
        start.activity.onBackPressedDispatcher.onBackPressed()
        start.waitFor("the discard dialog") { screenTexts().contains("Discard changes?") }
        start.clickText("Keep editing")
        assertFalse(screenTexts().contains("Discard changes?"))
        start.click("note-meta-toggle")
        start.click("note-meta-folder")
        start.clickText("Work")
        start.click("note-editor-save")
        start.waitFor("the edit saved") { String(plan.content) == "# Plan\nbuy milk and eggs" && plan.folderId == work.id }
        start.waitFor("the library again") { nodeWithTag("note-editor-field") == null && nodeWithTag("main-tabs") != null }

        // A new note in the Work folder, created there on the server.
        start.click("library-folder-${work.id}")
        start.click("library-create")
        start.clickText("New note")
        type(start, "note-editor-field", "Shopping\nbread")
        start.click("note-editor-save")
        start.waitFor("the new note") { state.files.values.any { it.name == "Shopping" && !it.deleted } }
        val created = state.files.values.first { it.name == "Shopping" }
        assertEquals(work.id, created.folderId)
        assertEquals("Shopping\nbread", String(created.content))

        // The encrypted note: locked without the folder's key, decrypted with it.
        start.waitFor("the folder again") { nodeWithTag("note-editor-field") == null && nodeWithTag("library-document-${secret.id}") != null }
        start.click("library-document-${secret.id}")
        start.waitFor("the locked note") { nodeWithTag("note-detail-locked") != null }
        assertNull(nodeWithTag("note-detail-body"))
        val keys = (start.app.generatedComponent() as AppComponent).binding36Provider.get() as EncryptionKeyStore
        runBlocking { keys.update { mapOf(id to mapOf("team" to key)) } }
        start.activity.onBackPressedDispatcher.onBackPressed()
        start.click("library-document-${secret.id}")
        start.waitFor("the decrypted note") { shown("note-detail-body") == "# Secret\nthe code is 42" }
    }
}
