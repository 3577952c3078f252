// Written from its caller (recorder/HomeViewModel's uiStateFlow): the live feed shown while recording, combined from
// the live transcript, the user's notes and questions, the composer and the sending flag. The timeline holds the
// transcript segments and the notes/questions in time order; the status says whether the transcript is coming in.
package recorder

import app.chat.LiveTranscriptState
import kotlin.coroutines.Continuation

internal class LivePanelTransform(private val viewModel: HomeViewModel, completion: Continuation<*>?) :
    suspend (Any?, Any?, Any?, Any?) -> LiveFeedState {
    override suspend fun invoke(transcript: Any?, notes: Any?, composer: Any?, sending: Any?): LiveFeedState {
        transcript as LiveTranscriptState
        composer as ComposerUiState
        val segments = transcript.segments.mapIndexed { index, segment -> SegmentItem(index, segment.startMs, segment.text, segment.speakerId) }
        val items = (segments + (notes as List<*>).filterIsInstance<TimedKey>()).sortedBy { it.timestamp }
        val status = when {
            transcript.hasError -> ServiceState.ERROR
            transcript.segments.isNotEmpty() || transcript.isTranscribing -> ServiceState.ACTIVE
            else -> ServiceState.WAITING
        }
        return LiveFeedState(items, status, composer.mode, composer.text, composer.listening, composer.recognizing || sending == true)
    }
}
