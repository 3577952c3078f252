package recorder

import app.chat.LiveTranscriptSegment
import app.chat.LiveTranscriptState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The Record tab's live feed while recording: HomeViewModel combines the live transcript, the user's notes and
 * questions, the composer and the sending flag through LivePanelTransform (the first commit's
 * ReportStateSuspendLambda). These are the rules the tab's feed rests on.
 */
class LiveFeedTest {
    private fun feed(transcript: LiveTranscriptState, notes: List<Any>, composer: ComposerUiState, sending: Boolean): LiveFeedState {
        // The transform does not read the view model; HomeViewModel passes itself.
        @Suppress("UNCHECKED_CAST")
        val transform = ReportStateSuspendLambda(null, null) as suspend (Any?, Any?, Any?, Any?) -> LiveFeedState
        return runBlocking { transform(transcript, notes, composer, sending) }
    }

    private fun segment(startMs: Long, text: String) = LiveTranscriptSegment(startMs, null, text, "s1", null)

    @Test
    fun transcriptAndNotesShareOneTimelineInTimeOrder() {
        val transcript = LiveTranscriptState(listOf(segment(1_000, "hello"), segment(5_000, "world")), true, false, 1)
        val note = NoteItem(7, 3_000, "my note")
        val composer = ComposerUiState(ComposerMode.NOTE, "typing", listening = true, recognizing = false)

        val state = feed(transcript, listOf(note), composer, false)

        assertEquals(listOf("seg-0-1000-s1", "note-7", "seg-1-5000-s1"), state.items.map { it.key })
        assertEquals(ServiceState.ACTIVE, state.status)
        assertEquals(ComposerMode.NOTE, state.composerMode)
        assertEquals("typing", state.composerText)
        assertEquals(true, state.listening)
    }

    @Test
    fun statusPrefersErrorThenSegmentsThenSending() {
        val composer = ComposerUiState()
        val withSegments = LiveTranscriptState(listOf(segment(0, "a")), true, true, 1)
        assertEquals(ServiceState.ERROR, feed(withSegments, emptyList(), composer, true).status)
        assertEquals(ServiceState.ACTIVE, feed(withSegments.copy(hasError = false), emptyList(), composer, true).status)
        assertEquals(ServiceState.UNAVAILABLE, feed(LiveTranscriptState.EMPTY, emptyList(), composer, true).status)
        assertEquals(ServiceState.WAITING, feed(LiveTranscriptState.EMPTY, emptyList(), composer, false).status)
    }
}
