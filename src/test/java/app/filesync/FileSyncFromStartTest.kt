package app.filesync

import app.chat.RecordingsState
import app.chat.SyncSourceV2
import app.di.AppComponent
import app.filesync.store.SyncStateHolder
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppStart
import testsupport.FromStart
import testsupport.nodeWithTag
import testsupport.screenNodes
import testsupport.screenTexts
import testsupport.textOf
import java.io.File

/**
 * File sync from the program's start, for an account whose toggles turn file sync on: the file-sync jobs RecorderApp
 * launched at start, on the orchestrator app/di built, bring the server's library files to the account's library
 * folder, and a file made on the server while the conversation is open follows. Once the local copy is complete, the
 * Library tab's recordings and documents come from it; a note made and a document deleted there reach the server, and
 * a recording's generated summary shows in its detail.
 */
@RunWith(RobolectricTestRunner::class)
class FileSyncFromStartTest : FromStart() {
    companion object {
        @BeforeClass
        @JvmStatic
        fun seed() {
            // File sync is on for an account with the `android_alfa` toggle (what the user's account data carries).
            account.extra["ui.toggles"] = mapOf("android_alfa" to true)
            server.state.createFile(account.id, null, null, "welcome.md", "hello from the server".toByteArray())
            server.state.createRecording(account.id, "Standup").apply { status = "completed"; durationMs = 2000 }
            val work = server.state.createFolder(account.id, "Work")
            server.state.createFile(account.id, null, work.id, "Spec.md", "the spec".toByteArray())
        }
    }

    @Test
    fun libraryFolderSyncsFromTheStart() = AppStart().use { start ->
        start.launch().signIn(server, account)
        val orchestrator = start.app.fileSyncOrchestrator
        val root = orchestrator.libraryRoot(account.id)
        start.waitFor("the server's file in the library folder") {
            File(root, "welcome.md").let { it.isFile && it.readText() == "hello from the server" }
        }
        // The local copy complete: the recordings are served from it, the recording's card among its files.
        val component = start.app.generatedComponent() as AppComponent
        start.waitFor("the local copy complete") { (component.syncStateHolderProvider.get() as SyncStateHolder).busy.value }
        assertTrue(File(root, "Standup.rec.json").isFile)
        val recordings = (component.syncSourceV2Provider.get() as SyncSourceV2).flowState()
        start.waitFor("the recording from the local copy") { (recordings.value as RecordingsState).recordings.any { it.label == "Standup" } }
        assertTrue(screenTexts().contains("Standup"))

        // A document made on the server while the conversation is open reaches the local copy.
        server.state.createFile(account.id, null, null, "later.md", "made on the web".toByteArray())
        start.waitFor("the server's new file in the library folder") { File(root, "later.md").isFile }

        // The Library lists the synced documents (by their titles, as the local copy's list names them).
        start.click("library-mode-folders")
        val later = server.state.filesOf(account.id).single { it.name == "later.md" }
        start.waitFor("the synced documents") { nodeWithTag("library-document-${later.id}") != null && screenTexts().contains("Work") }
        // The account's top level is the library's root, not a folder in it.
        assertFalse(screenTexts().contains("Root"))

        // A new note from the Library reaches the server under the name the app gives it.
        start.click("library-create")
        start.clickText("New note")
        start.waitFor("the editor") { nodeWithTag("note-editor-field") != null }
        nodeWithTag("note-editor-field")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Groceries\nbread"))
        start.click("note-editor-save")
        start.waitFor("the new note on the server") { server.state.filesOf(account.id).any { String(it.content) == "Groceries\nbread" } }

        // A document deleted from the Library is deleted on the server.
        start.waitFor("the library again") { nodeWithTag("library-document-${later.id}") != null }
        nodeWithTag("library-document-${later.id}")!!.config[SemanticsActions.OnLongClick].action!!.invoke()
        start.idle()
        start.clickText("Delete")
        start.waitFor("the confirmation") { screenTexts().count { it == "Delete" } > 1 }
        start.click(screenNodes().filter { textOf(it) == "Delete" }.last().let { n -> generateSequence(n) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) } })
        start.waitFor("the delete on the server") { later.deleted }

        // Settings loads the account (its root folder among its data), then a folder with an empty name is refused:
        // no blank folder reaches the server.
        start.click("tab-2")
        start.waitFor("the account loaded") { server.requestLog.contains("GET /api/v0/account/${account.id}") }
        start.click("tab-0")
        start.click("library-create")
        start.clickText("New folder")
        start.clickText("Create")
        start.waitFor("the dialog closed") { nodeWithTag("library-new-folder-dialog") == null }
        assertFalse(server.state.foldersOf(account.id).any { it.name.isBlank() })

        // The recording's detail: its generated summary shows.
        val standup = server.state.recordingsOf(account.id).single()
        start.click("library-mode-recent")
        start.click("library-recording-${standup.id}")
        start.click("summary-generate")
        start.waitFor("the generated summary") { screenTexts().contains("Краткое содержание: Standup") }
    }
}
