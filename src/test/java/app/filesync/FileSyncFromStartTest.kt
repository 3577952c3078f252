package app.filesync

import app.chat.RecordingsState
import app.chat.SyncSourceV2
import app.di.AppComponent
import app.filesync.store.SyncStateHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppStart
import testsupport.FromStart
import testsupport.screenTexts
import java.io.File

/**
 * Job 13 from the program's start: the file-sync jobs RecorderApp launched at start, on the orchestrator app/di
 * built, bring the server's library files to the signed-in account's library folder and send a note made there. Once
 * the local copy is complete, the Library tab's recordings come from it (the recordings' cards).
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
            server.state.createRecording(account.id, "Standup")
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

        runBlocking { orchestrator.syncClient.createFolder("", "Shopping", "md", "milk, bread") }
        start.waitFor("the note on the server") {
            server.state.filesOf(account.id).any { it.name == "Shopping.md" && String(it.content) == "milk, bread" }
        }
    }
}
