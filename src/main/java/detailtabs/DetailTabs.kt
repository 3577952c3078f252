// detailtabs.*, missing from the tree: the recording detail's summary and transcript tab bodies, written from their
// caller (app/document2/RecordingDetailContent.kt showContent). The summary tab is app/library/detail's SummaryTab;
// the transcript tab has the copy and save-as-.txt actions and lists the segments through app/library/detail's
// PageRowRenderer (a speaker's avatar opens the rename dialog, a segment seeks the player there).
package detailtabs

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import app.library.detail.PageRowRenderer
import app.library.detail.SummaryTab
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.chat.TranscriptSegment
import app.chat.TranscriptSpeaker
import app.document2.DocumentLoading
import app.document2.EmptyDocument
import app.document2.FailedDocument
import app.document2.GeneratingDocument
import app.document2.Loaded
import app.document2.LoadedState
import app.document2.LoadedTranscript
import app.document2.PlayerCallbacks
import app.document2.SummaryCallbacks
import app.document2.SummaryTabState
import app.document2.TranscriptCallbacks
import app.document2.TranscriptFailed
import app.document2.TranscriptProcessing

/** The summary tab: DetailSummaryKt.SummaryTab; a document's delete asks by its slug. */
@Composable
fun DocumentSection(
    summary: SummaryTabState,
    callbacks: SummaryCallbacks,
    scrollState: ScrollState,
    onRetry: (String) -> Unit,
) {
    SummaryTab(summary, callbacks, scrollState, { onRetry(it.meta.slug) })
}

@Composable
fun transcriptDetail(
    state: LoadedState,
    callbacks: TranscriptCallbacks,
    listState: LazyListState,
    player: PlayerCallbacks,
    modifier: Modifier?,
) {
    val transcript = state.transcript
    Column(modifier = (modifier ?: Modifier).fillMaxSize().testTag("detail-transcript")) {
        Row {
            TextButton(onClick = { callbacks.onCopyTranscript.invoke() }, modifier = Modifier.testTag("detail-transcript-copy")) { Text("⧉") }
            TextButton(onClick = { callbacks.onDownloadTranscript.invoke() }, modifier = Modifier.testTag("detail-transcript-download")) { Text("⤓") }
        }
        when (transcript) {
            is LoadedTranscript -> {
                @Suppress("UNCHECKED_CAST")
                val segments = transcript.segments as List<TranscriptSegment>
                @Suppress("UNCHECKED_CAST")
                val speakers = transcript.speakers as List<TranscriptSpeaker>
                // Each speaker's place in the transcript's list picks its colour (PageRowRenderer).
                val indexByKey = LinkedHashMap<String, Int>()
                speakers.forEachIndexed { index, speaker -> indexByKey.putIfAbsent(speaker.id, index) }
                val renderer = PageRowRenderer(segments, state, callbacks, transcript, indexByKey)
                LazyColumn(state = listState, modifier = Modifier.padding(horizontal = 16.dp).testTag("recording-detail-list")) {
                    items(segments.size) { index -> renderer(this, index) }
                }
            }
            TranscriptProcessing -> Text("…", modifier = Modifier.padding(16.dp).testTag("detail-transcript-processing"))
            TranscriptFailed -> Text("!", modifier = Modifier.padding(16.dp).testTag("detail-transcript-failed"))
            else -> Text("…", modifier = Modifier.padding(16.dp).testTag("detail-transcript-loading"))
        }
    }
}
