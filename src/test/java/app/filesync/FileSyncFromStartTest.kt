package app.filesync

import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppStart
import testsupport.FromStart
import java.io.File

/**
 * Job 13 from the program's start: the file-sync jobs RecorderApp launched at start, on the orchestrator app/di
 * built, bring the server's library files to the signed-in account's library folder and send a note made there.
 */
@RunWith(RobolectricTestRunner::class)
class FileSyncFromStartTest : FromStart() {
    companion object {
        @BeforeClass
        @JvmStatic
        fun seed() {
            server.state.createFile(account.id, null, null, "welcome.md", "hello from the server".toByteArray())
        }
    }

    @Test
    fun libraryFolderSyncsFromTheStart() = AppStart().use { start ->
        start.launch().signIn(server, account)
        val orchestrator = start.app.fileSyncOrchestrator
        // No screen of the build turns file sync on (nothing calls setSyncEnabled): the setting is set on the app's
        // own orchestrator, as that switch would.
        orchestrator.settings.setSyncEnabled(true)
        val root = orchestrator.libraryRoot(account.id)
        start.waitFor("the server's file in the library folder") {
            File(root, "welcome.md").let { it.isFile && it.readText() == "hello from the server" }
        }
        runBlocking { orchestrator.syncClient.createFolder("", "Shopping", "md", "milk, bread") }
        start.waitFor("the note on the server") {
            server.state.filesOf(account.id).any { it.name == "Shopping.md" && String(it.content) == "milk, bread" }
        }
    }
}
