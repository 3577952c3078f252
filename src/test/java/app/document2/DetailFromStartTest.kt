package app.document2

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.valvitro.recorder.core.network.rest.dto.SpeakerData
import ru.valvitro.recorder.core.network.rest.dto.SpeechSegment
import ru.valvitro.recorder.core.network.rest.dto.TranscriptionData
import stubs.StubHttpError
import stubs.routes.DetailRoutes
import stubs.routes.StubDocument
import stubs.routes.ReposRoutes
import testsupport.silentWav
import testsupport.AppStart
import testsupport.FromStart
import testsupport.nodeWithTag
import testsupport.screenNodes
import testsupport.screenTexts
import testsupport.textOf

/**
 * A recording's detail from the program's start: RecorderApp and MainActivity against the stand-in server,
 * signed in; the recording opens from the Library tab, generates its summary (it appears after polling) and saves
 * an edit of it, shows its transcript and renames a speaker, shows the chat tab, plays with a speed step, shares its
 * link, moves to a folder and is deleted, back on the Library tab.
 */
@RunWith(RobolectricTestRunner::class)
class DetailFromStartTest : FromStart() {
    @Test
    fun aRecordingOpensFromTheLibraryAndRunsItsDetail() = AppStart().use { start ->
        val state = server.state
        val recording = state.createRecording(account.id, "Weekly sync").apply { status = "completed"; durationMs = 2000 }
        state.createFile(account.id, recording.id, null, "audio.wav", silentWav(), "audio/wav")
        ReposRoutes.transcripts(state)[recording.id] = TranscriptionData(
            listOf(SpeechSegment(0.0, "Hello all", 1.0, speaker = "s1"), SpeechSegment(1.0, "Let's start", 2.0, speaker = "s2")),
            listOf(SpeakerData("s1", "Ann"), SpeakerData("s2", null)),
            "en",
        )
        val work = state.createFolder(account.id, "Work")
        start.launch().signIn(server, account)

        // Opened from the Library tab.
        start.click("library-recording-${recording.id}")
        start.waitFor("the recording") { nodeWithTag("detail-title")?.let { textOf(it) } == "Weekly sync" }

        // The summary tab: no document yet; generated, it appears after the polling.
        start.click("summary-generate")
        start.waitFor("the generated summary") { screenTexts().contains("Краткое содержание: Weekly sync") }
        assertTrue(DetailRoutes.documents(recording).containsKey("summary-1"))
        start.click("doc-action-edit")
        start.waitFor("the editor") { nodeWithTag("document-editor-field") != null }
        setText(start, nodeWithTag("document-editor-field")!!, "Agreed: ship on Friday.")
        start.click("doc-editor-save")
        start.waitFor("the saved edit") { DetailRoutes.documents(recording)["summary-1"]?.content == "Agreed: ship on Friday." }

        // The transcript tab; the second speaker renamed on the server.
        start.click("detail-tab-transcript")
        start.waitFor("the transcript") { screenTexts().containsAll(listOf("Hello all", "Let's start", "Ann")) }
        start.click(screenNodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "speaker-avatar" }[1])
        start.waitFor("the rename dialog") { nodeWithTag("speaker-rename-dialog") != null }
        setText(start, screenNodes().first { it.config.contains(SemanticsActions.SetText) }, "Bob")
        start.clickText("Save")
        start.waitFor("the renamed speaker") { screenTexts().contains("Bob") }
        assertEquals("Bob", ReposRoutes.transcripts(state)[recording.id]!!.speakers!!.first { it.id == "s2" }.name)

        // The chat tab.
        start.click("detail-tab-chat")
        start.waitFor("the chat") { nodeWithTag("detail-chat") != null }

        // Playback: play, then a speed step.
        start.click("detail-play")
        start.click("detail-speed")
        start.waitFor("the speed") { screenTexts().contains("1.25x") }

        // Share the link: service host + app/shared/<id>.
        start.click("detail-action-share")
        start.waitFor("the share") { shadowOf(start.activity).peekNextStartedActivity() != null }
        @Suppress("DEPRECATION")
        val send = shadowOf(start.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("https://service.example/app/shared/"))

        // Move: the sheet lists the folders; a pick moves the recording there on the server.
        start.click("detail-action-move")
        start.waitFor("the move sheet") { nodeWithTag("detail-move-sheet") != null }
        // The recording is at the top level: that target is disabled.
        val topLevel = start.activity.getString(ru.valvitro.recorder.R.string.library_top_level)
        assertTrue(screenNodes().single { textOf(it) == topLevel && inMoveSheet(it) }.config.contains(SemanticsProperties.Disabled))
        start.clickText("Work")
        start.waitFor("the move") { state.recordings[recording.id]?.folderId == work.id }

        // Delete, confirmed: gone on the server, back on the Library tab.
        start.click("detail-action-delete")
        start.waitFor("the delete dialog") { nodeWithTag("delete-recording-dialog") != null }
        start.click(screenNodes().filter { textOf(it) == "Delete" }.last().let { n -> generateSequence(n) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) } })
        start.waitFor("the delete and the library") { state.recordings[recording.id] == null && nodeWithTag("detail-title") == null }
        start.waitFor("the library tab") { nodeWithTag("main-tabs") != null && nodeWithTag("library-recording-${recording.id}") == null }
    }

    @Test
    fun theSummaryShowsWhenTheTranscriptFailsToLoad() = AppStart().use { start ->
        val recording = server.state.createRecording(account.id, "Planning").apply { status = "completed"; durationMs = 2000 }
        DetailRoutes.documents(recording)["summary-1"] = StubDocument("summary-1", "Краткое содержание", "summary", "Ship on Friday.", 0)
        // The server can't give this recording's transcript (500).
        val path = "api/v0/account/{account_id}/recordings/{recording_id}/transcription"
        val transcript = server.routes.routes.single { it.method == "GET" && it.pattern == path }.handler
        server.routes.get(path) { call ->
            if (call.longParam("recording_id") == recording.id) throw StubHttpError(500, "transcript store down") else transcript(call)
        }
        start.launch().signIn(server, account)

        start.click("library-recording-${recording.id}")
        start.waitFor("the recording's summary") { screenTexts().contains("Ship on Friday.") }
    }

    private fun inMoveSheet(node: SemanticsNode) =
        generateSequence(node) { it.parent }.any { it.config.getOrNull(SemanticsProperties.TestTag) == "detail-move-sheet" }

    private fun setText(start: AppStart, node: SemanticsNode, text: String) {
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        start.idle()
    }
}
