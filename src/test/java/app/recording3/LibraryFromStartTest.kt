package app.recording3

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.routes.ReposRoutes
import testsupport.AppStart
import testsupport.silentWav
import testsupport.FromStart
import testsupport.nodeWithTag
import testsupport.screenNodes
import testsupport.screenTexts
import testsupport.textOf

/**
 * The Library tab from the program's start: RecorderApp and MainActivity against the stand-in server, an
 * account with recordings, folders and documents signed in; the tab groups the recordings by day, lists the top
 * level's documents only, opens a folder, creates one (an empty name creates nothing), moves and deletes an item and
 * shares a link (a stored one, or one made for a recording that has none), with what reached the server (a failed upload's retry and dismissal: LibraryFailedUploadFromStartTest).
 */
@RunWith(RobolectricTestRunner::class)
class LibraryFromStartTest : FromStart() {
    @Test
    fun theLibraryTabListsOpensCreatesMovesDeletesAndShares() = AppStart().use { start ->
        val state = server.state
        val id = account.id
        val seed = LibrarySeed(state, id)
        val work = seed.work
        val standup = seed.standup
        val retro = seed.retro
        val agenda = seed.agenda
        state.createFile(id, standup.id, null, "standup.wav", silentWav(), "audio/wav")
        start.launch().signIn(server, account)

        // The Library tab: every recording, newest first, each with its day.
        start.waitFor("the recordings") { screenTexts().containsAll(listOf("Standup", "Retro", "Design")) }
        assertEquals(listOf("Standup", "Retro", "Design"), screenTexts().filter { it in setOf("Standup", "Retro", "Design") })
        val today = LocalDate.now(ZoneId.systemDefault())
        for (day in listOf(today, today.minusDays(1), today.minusDays(5))) {
            assertTrue(screenTexts().any { it.startsWith(formatDate(day, Locale.getDefault())) })
        }

        // Open a folder: its content only; the breadcrumb's root goes back.
        start.click("library-mode-folders")
        start.waitFor("the top level's document") { screenTexts().contains("Agenda.md") }
        assertFalse(screenTexts().contains("Spec.md"))
        start.click("library-folder-${work.id}")
        start.waitFor("the folder's content") { screenTexts().containsAll(listOf("Spec.md", "Design")) && !screenTexts().contains("Standup") }
        assertTrue(screenTexts().contains("Design"))
        // Back while selecting in the folder ends the selection and stays in the folder.
        longClick(start, "library-recording-${seed.design.id}")
        start.waitFor("the selection") { nodeWithTag("library-selection-actions") != null }
        start.activity.onBackPressedDispatcher.onBackPressed()
        start.waitFor("the selection's end") { nodeWithTag("library-selection-actions") == null }
        assertTrue(screenTexts().contains("Spec.md"))
        start.click("library-crumb-root")
        scrollTo(start, "library-recording-${standup.id}")

        // A new folder: an empty name creates nothing; a name creates it on the server.
        start.click("library-create")
        start.clickText("New folder")
        start.clickText("Create")
        start.waitFor("the dialog closed") { nodeWithTag("library-new-folder-dialog") == null }
        assertFalse(state.foldersOf(id).any { it.name.isBlank() })
        start.click("library-create")
        start.clickText("New folder")
        start.waitFor("the name field") { screenNodes().any { it.config.contains(SemanticsActions.SetText) } }
        type(start, screenNodes().first { it.config.contains(SemanticsActions.SetText) }, "Plans")
        start.clickText("Create")
        start.waitFor("the new folder") { state.foldersOf(id).any { it.name == "Plans" } }

        // Move a recording into Work: select it, Move, pick the folder.
        scrollTo(start, "library-recording-${standup.id}")
        longClick(start, "library-recording-${standup.id}")
        start.clickText("Move")
        start.click("library-picker-folder-${work.id}")
        start.click("library-picker-confirm")
        start.waitFor("the move") { state.recordings[standup.id]?.folderId == work.id }

        // Delete a document: select it, Delete, confirm.
        start.waitFor("the selection's end") { nodeWithTag("library-selection-actions") == null }
        scrollTo(start, "library-document-${agenda.id}")
        longClick(start, "library-document-${agenda.id}")
        start.clickText("Delete")
        start.waitFor("the confirmation") { screenTexts().count { it == "Delete" } > 1 }
        start.click(screenNodes().filter { textOf(it) == "Delete" }.last().let { clickable(it) })
        start.waitFor("the delete") { state.files[agenda.id]?.deleted == true }

        // Share the retro's link from its menu: the share sheet gets the share base + app/shared/<id>.
        scrollTo(start, "library-recording-actions-${retro.id}")
        start.click("library-recording-actions-${retro.id}")
        start.click("library-item-share")
        assertEquals("https://service.example/app/shared/abc123", sharedText(start))

        // The standup has no link yet: sharing it makes one on the server.
        scrollTo(start, "library-recording-actions-${standup.id}")
        start.click("library-recording-actions-${standup.id}")
        start.click("library-item-share")
        val text = sharedText(start)
        assertEquals("https://service.example/app/shared/" + ReposRoutes.sharedLinks(state).single { it.sourceRecordingId == standup.id }.sharedId, text)
    }

    private fun sharedText(start: AppStart): String? {
        start.waitFor("the share") { shadowOf(start.activity).peekNextStartedActivity() != null }
        @Suppress("DEPRECATION")
        val send = shadowOf(start.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        return send.getStringExtra(Intent.EXTRA_TEXT)
    }

    private fun clickable(node: SemanticsNode): SemanticsNode =
        generateSequence(node) { it.parent }.firstOrNull { it.config.contains(SemanticsActions.OnClick) } ?: node

    private fun longClick(start: AppStart, tag: String) {
        start.waitFor("[$tag]") { nodeWithTag(tag) != null }
        nodeWithTag(tag)!!.config[SemanticsActions.OnLongClick].action!!.invoke()
        start.idle()
    }

    private fun type(start: AppStart, node: SemanticsNode, text: String) {
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        start.idle()
    }

    /** Scrolls the list, down and, at its end, up, until the node tagged [tag] is composed. */
    private fun scrollTo(start: AppStart, tag: String) {
        var step = 200f
        start.waitFor("[$tag] in the list") {
            nodeWithTag(tag) != null || run {
                val list = screenNodes().firstOrNull { it.config.contains(SemanticsActions.ScrollBy) }
                if (list != null && !list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, step)) step = -step
                false
            }
        }
    }
}
