/*
 * A FlowCollector whose tag decides how each value updates the view model. Tag 0 writes a string
 * into chatInput, tag 1 publishes playback state, and tag 2 stores a list's size. Any other tag
 * triggers a reload sequence. Each cast assumes the flow's values match the tag; a mismatched
 * value throws ClassCastException from emit.
 */
package app.document2

import java.lang.Object as RecordingState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class StateUpdateCollector(
    val viewModel: TranscriptViewModel,
    val tag: Int,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (tag) {

            0 -> {
                val text: String = value as String
                viewModel.uiState.update { it.copy(chatInput = text) }
            }

            1 -> {
                val playbackState: PlaybackState = value as PlaybackState
                viewModel.progressState.value = playbackState
                if (playbackState.error != null) {
                    // A non-null playback error returns generate to GenerateIdle, after
                    // progressState already holds the new state.
                    viewModel.uiState.update { it.copy(generate = GenerateIdle) }
                }
            }

            2 -> {
                val items: List<*> = value as List<*>
                // Only the count is kept: a list of 3 items sets chatRevision to 3.
                viewModel.uiState.update { it.copy(chatRevision = items.size) }
            }

            else -> {
                value as RecordingState
                // The emitted value is otherwise unused, and the reload reads its ids from the
                // view model.
                this@StateUpdateCollector.collectUpdates()
            }
        }
    }

    suspend fun collectUpdates() {
        // The meeting is loaded before openRecording, and both use activeRequestId.
        viewModel.sessionRepository.loadMeeting(viewModel.activeRequestId)
        // Pending items are processed only after a successful openRecording; loadIfNeeded runs
        // either way.
        if ((viewModel.transcriptRepository.openRecording(viewModel.activeRequestId) as Result<*>).isSuccess) {
            viewModel.processPendingItems()
        }
        viewModel.loadIfNeeded()
    }
}
