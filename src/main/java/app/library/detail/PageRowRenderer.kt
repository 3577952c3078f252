/*
 * Paints one transcript row of a lazy list: the segment at the given index is taken from rows, and
 * its speaker is resolved from the loaded transcript's speaker list. A stable speaker index comes
 * from indexByKey. The row is flagged active when its index equals the selection's active segment
 * index. Remembered click lambdas are handed to TranscriptSegmentRow along with the rest.
 */
package app.library.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.chat.TranscriptSegment
import app.chat.TranscriptSpeaker
import app.document2.LoadedState
import app.document2.LoadedTranscript
import app.document2.TranscriptCallbacks
import app.document2.TranscriptSource
import java.util.LinkedHashMap

/**
 * Lazy list item content that paints a single transcript row.
 */
class PageRowRenderer(
    private val rows: List<TranscriptSegment>,
    private val selection: LoadedState,
    private val callbacks: TranscriptCallbacks,
    private val itemStates: TranscriptSource,
    private val indexByKey: LinkedHashMap<String, Int>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val row = rows[index]
        val speaker = speakerForRow(row)
        // Index stored for the row's speaker id, 0 when the row has none or it is unknown.
        val speakerStableIndex = row.speakerId?.let { indexByKey[it] } ?: 0
        val isActive = selection.activeSegmentIndex == index
        // Keyed on callbacks and index, so recomposition reuses the same lambda until either
        // changes.
        val onSegmentClick: () -> Unit = remember(callbacks, index) {
            { callbacks.onSegmentClick(index) }
        }
        // Stays null when no speaker was resolved, so the row gets no speaker click handler.
        val onSpeakerClick: (() -> Unit)? = speaker?.let {
            remember(callbacks, it) {
                { callbacks.onSpeakerClick(it) }
            }
        }
        TranscriptSegmentRow(
            row,
            speaker,
            speakerStableIndex,
            isActive,
            onSegmentClick,
            null,
            onSpeakerClick,
        )
    }

    /**
     * Returns the first speaker whose id matches. The cast throws ClassCastException if itemStates
     * is not a LoadedTranscript while the row has a speaker id.
     */
    private fun speakerForRow(row: TranscriptSegment): TranscriptSpeaker? =
        row.speakerId?.let { speakerId ->
            (itemStates as LoadedTranscript).speakers.firstOrNull { it.id == speakerId }
        }
}
