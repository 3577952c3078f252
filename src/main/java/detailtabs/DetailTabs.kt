// detailtabs.*, missing from the tree: the recording detail's summary and transcript tab bodies, written from their
// caller (app/document2/RecordingDetailContent.kt showContent). The summary tab lists the recording's documents
// (the selected one shown, with copy, save as .txt, edit, delete and generate); the transcript tab lists the segments
// with their speakers (a speaker opens the rename dialog, a segment seeks the player there).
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
import androidx.compose.foundation.lazy.itemsIndexed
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

@Composable
fun DocumentSection(
    summary: SummaryTabState,
    callbacks: SummaryCallbacks,
    scrollState: ScrollState,
    onRetry: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag("detail-summary")) {
        Row {
            for (section in summary.documents) {
                val selected = section.meta.slug == summary.selectedSlug
                TextButton(onClick = { callbacks.onDocumentSelected(section.meta.slug) }, modifier = Modifier.testTag("detail-doc-${section.meta.slug}")) {
                    Text(section.meta.name, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
                }
            }
            TextButton(onClick = callbacks.onGenerateSummary, modifier = Modifier.testTag("detail-generate-summary")) { Text("+") }
        }
        if (summary.listFailed) {
            TextButton(onClick = callbacks.onRetryDocuments, modifier = Modifier.testTag("detail-docs-retry")) { Text("↻") }
        }
        val editor = summary.editor
        val selected = summary.findSelectedDocument() ?: return@Column
        if (editor != null) {
            OutlinedTextField(
                value = editor.draft,
                onValueChange = callbacks.onEditDraftChange,
                enabled = !editor.saving,
                modifier = Modifier.fillMaxWidth().testTag("detail-doc-editor"),
            )
            Row {
                TextButton(onClick = callbacks.onEditSave, enabled = !editor.saving, modifier = Modifier.testTag("detail-doc-save")) { Text("✓") }
                TextButton(onClick = callbacks.onEditCancel, modifier = Modifier.testTag("detail-doc-cancel")) { Text("✕") }
            }
            return@Column
        }
        when (val content = selected.content) {
            is Loaded -> Text(content.markdown, modifier = Modifier.testTag("detail-doc-text"))
            DocumentLoading, GeneratingDocument -> Text("…", modifier = Modifier.testTag("detail-doc-loading"))
            EmptyDocument -> Text("", modifier = Modifier.testTag("detail-doc-empty"))
            FailedDocument -> TextButton(onClick = { callbacks.onRetryDocumentContent(selected.meta.slug) }, modifier = Modifier.testTag("detail-doc-retry")) { Text("↻") }
            else -> Unit
        }
        Row {
            TextButton(onClick = callbacks.onCopyDocument, modifier = Modifier.testTag("detail-doc-copy")) { Text("⧉") }
            TextButton(onClick = callbacks.onDownloadDocument, modifier = Modifier.testTag("detail-doc-download")) { Text("⤓") }
            TextButton(onClick = callbacks.onEditDocumentStart, modifier = Modifier.testTag("detail-doc-edit")) { Text("✎") }
            TextButton(onClick = { onRetry(selected.meta.slug) }, modifier = Modifier.testTag("detail-doc-delete")) { Text("🗑") }
        }
    }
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
                LazyColumn(state = listState) {
                    itemsIndexed(segments) { index, segment ->
                        val speaker = speakers.firstOrNull { it.id == segment.speakerId }
                        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp).testTag("detail-segment-$index")) {
                            if (speaker != null) {
                                Text(
                                    speaker.name,
                                    fontWeight = FontWeight.Bold,
                                    modifier = Modifier.clickable { callbacks.onSpeakerClick.invoke(speaker.id) }.testTag("detail-speaker-${speaker.id}"),
                                )
                            }
                            Text(
                                segment.text,
                                fontWeight = if (index == state.activeSegmentIndex) FontWeight.SemiBold else FontWeight.Normal,
                                modifier = Modifier.clickable { callbacks.onSegmentClick.invoke(index) },
                            )
                        }
                    }
                }
            }
            TranscriptProcessing -> Text("…", modifier = Modifier.padding(16.dp).testTag("detail-transcript-processing"))
            TranscriptFailed -> Text("!", modifier = Modifier.padding(16.dp).testTag("detail-transcript-failed"))
            else -> Text("…", modifier = Modifier.padding(16.dp).testTag("detail-transcript-loading"))
        }
    }
}
