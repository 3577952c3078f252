// Written from their callers (DetailSummaryKt.kt, PageRowRenderer.kt): the summary tab's action and button contents,
// documentLabel, ErrorRetry, DocumentContent and TranscriptSegmentRow. Their decompiled forms are in
// DetailSectionsKt.java (sectionTitle, errorWithRetry, documentLoaded with documentLoading/documentGenerating,
// transcriptSegmentCard with SpeakerCard) and the lambdas of app/note/ui/ComposeScreenLambda, which are not in the
// build; these follow them (texts, test tags, the branches).
package app.library.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.TranscriptSegment
import app.chat.TranscriptSpeaker
import app.document2.DocumentLoading
import app.document2.DocumentSectionState
import app.document2.EmptyDocument
import app.document2.FailedDocument
import app.document2.GeneratingDocument
import app.document2.Loaded
import components.SkeletonBlock
import java.util.Locale
import ru.valvitro.recorder.R

/**
 * The four action icons carry no content description of their own and are drawn at a fixed 20dp,
 * so all of them size alike inside whatever button shows them.
 */
val DownloadActionContent: @Composable () -> Unit = { Icon(Icons.Outlined.Download, contentDescription = null, modifier = Modifier.size(20.dp)) }
val CopyActionContent: @Composable () -> Unit = { Icon(Icons.Outlined.ContentCopy, contentDescription = null, modifier = Modifier.size(20.dp)) }
val EditActionContent: @Composable () -> Unit = { Icon(Icons.Outlined.Edit, contentDescription = null, modifier = Modifier.size(20.dp)) }
val DeleteActionContent: @Composable () -> Unit = { Icon(Icons.Outlined.Delete, contentDescription = null, modifier = Modifier.size(20.dp)) }
/**
 * These three texts take a RowScope receiver so they fit the content slot of a Material 3 button,
 * whose content lambda runs in a Row.
 */
val CancelEditContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.detail_edit_cancel)) }
val SaveEditContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.detail_edit_save)) }
val GenerateSummaryContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.detail_summary_generate)) }

/** The document's title by its role: summary, action points, formatted transcription, else its own name. */
@Composable
fun documentLabel(section: DocumentSectionState): String {
    val document = section.meta
    // The branch goes by the role's ordinal, not its name, so the titles depend on the declaration
    // order of the role enum: reordering its first three constants swaps the titles, and any role
    // past the third falls back to the document's own name.
    return when (document.role.ordinal) {
        0 -> stringResource(R.string.detail_section_summary)
        1 -> stringResource(R.string.detail_section_action_points)
        2 -> stringResource(R.string.detail_section_formatted_transcription)
        else -> document.name
    }
}

/** A card with the error message and a retry button. */
@Composable
fun ErrorRetry(message: String, retryLabel: String, onRetry: () -> Unit, retryTestTag: String, modifier: Modifier = Modifier) {
    Surface(modifier = modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp), color = MaterialTheme.colorScheme.surfaceVariant) {
        Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The message takes the remaining width with weight 1, so a long message wraps while
            // the retry button keeps its natural size at the row's end.
            Text(message, modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
            TextButton(onClick = onRetry, modifier = Modifier.testTag(retryTestTag)) { Text(retryLabel) }
        }
    }
}

/** The selected document's body: loading bars, its markdown, generating, empty, or the failure with retry. */
@Composable
fun DocumentContent(section: DocumentSectionState, onRetry: (String) -> Unit, modifier: Modifier?) {
    val slug = section.meta.slug
    // A null modifier becomes the plain Modifier, and the slug in the test tag keeps each
    // document's section apart when several are on screen.
    Column(modifier = (modifier ?: Modifier).fillMaxWidth().testTag("document-section-$slug")) {
        // The loading, generating, empty and failed contents are matched as single objects and
        // only Loaded as a type; any other content throws, so a new kind of content needs its own
        // branch here.
        when (val content = section.content) {
            DocumentLoading -> Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                SkeletonBlock(Modifier.fillMaxWidth().height(12.dp))
                // The three bars at full, 92% and 65% width stand in for lines of text while the
                // document loads.
                SkeletonBlock(Modifier.fillMaxWidth(0.92f).height(12.dp))
                SkeletonBlock(Modifier.fillMaxWidth(0.65f).height(12.dp))
            }
            is Loaded -> Text(content.markdown, modifier = Modifier.testTag("document-markdown"), fontSize = 14.sp, lineHeight = 21.7.sp)
            GeneratingDocument -> Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp).testTag("document-generating"),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                Text(stringResource(R.string.detail_document_generating), fontSize = 13.sp, lineHeight = 18.2.sp)
            }
            EmptyDocument -> Text(
                stringResource(R.string.detail_document_empty),
                modifier = Modifier.padding(vertical = 8.dp),
                fontSize = 13.sp,
                lineHeight = 18.2.sp,
            )
            // The retry hands the slug back, so one callback serves every section and the caller
            // learns which document to load again; the retry button's test tag carries the same
            // slug.
            FailedDocument -> ErrorRetry(
                stringResource(R.string.detail_document_load_failed),
                stringResource(R.string.detail_retry),
                { onRetry(slug) },
                "document-retry-$slug",
            )
            else -> throw IllegalStateException("unknown document content $content")
        }
    }
}

/** One transcript segment: the speaker's avatar (a tap renames), name and start time, and the text; a tap seeks there. */
@Composable
fun TranscriptSegmentRow(
    segment: TranscriptSegment,
    speaker: TranscriptSpeaker?,
    speakerIndex: Int,
    active: Boolean,
    onPress: () -> Unit,
    modifier: Modifier?,
    onSpeaker: (() -> Unit)?,
) {
    val colors = MaterialTheme.colorScheme
    // First speaker primary, second accent, the rest neutral.
    val toneColor = when (speakerIndex) {
        0 -> colors.primary
        1 -> colors.tertiary
        else -> colors.outline
    }
    val name = speaker?.name
    // The first character of the name, uppercased with the root locale so the result does not vary
    // by device language; a missing or empty name gives "?".
    val initial = name?.firstOrNull()?.toString()?.uppercase(Locale.ROOT) ?: "?"
    // The whole card is the tap target for seeking, and both its test tag and its colour switch on
    // active, so only the active segment is highlighted and tagged as active.
    Surface(
        onClick = onPress,
        modifier = (modifier ?: Modifier).fillMaxWidth().padding(bottom = 14.dp)
            .testTag(if (active) "transcript-segment-active" else "transcript-segment"),
        shape = RoundedCornerShape(12.dp),
        color = if (active) colors.primaryContainer else colors.surface,
    ) {
        Row(modifier = Modifier.padding(6.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            val avatar = Modifier.size(32.dp).background(toneColor, CircleShape)
            // The avatar is clickable only when a rename callback is given; it then gets an
            // accessibility label and its own test tag. As the inner clickable, it takes a tap on
            // the avatar for itself, so that tap renames instead of seeking.
            Box(
                modifier = if (onSpeaker != null) {
                    avatar.clickable(onClickLabel = stringResource(R.string.detail_rename_speaker_action), onClick = onSpeaker)
                        .testTag("speaker-avatar")
                } else avatar,
                contentAlignment = Alignment.Center,
            ) {
                // The initial is drawn in the on-primary colour on every tone, including the
                // second and neutral ones.
                Text(initial, color = colors.onPrimary, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            }
            Column(modifier = Modifier.weight(1f)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // With no speaker, or a speaker without a name, a fixed fallback label is
                    // shown in place of the name.
                    Text(name ?: "Участник", modifier = Modifier.testTag("speaker-name"), fontSize = 13.sp, fontWeight = FontWeight.Bold)
                    Text(formatStart(segment.startMs), fontSize = 11.sp, fontWeight = FontWeight.Bold, color = colors.onSurfaceVariant)
                }
                // The segment text sits under the name row, using the same size and line height as
                // a loaded document's markdown.
                Text(segment.text, modifier = Modifier.padding(top = 3.dp), fontSize = 14.sp, lineHeight = 21.7.sp)
            }
        }
    }
}

/** "m:ss", or "h:mm:ss" from an hour (CommonUtils.formatDuration's rule). */
private fun formatStart(millis: Long): String {
    // Integer division drops the milliseconds, and a negative start is clamped to 0, so it shows
    // as "0:00".
    val total = (millis / 1000).coerceAtLeast(0L)
    val h = total / 3600
    val m = total % 3600 / 60
    val s = total % 60
    // For 3725000 ms, total is 3725, so h is 1, m is 125 / 60 = 2 and s is 5, giving "1:02:05".
    // For 65000 ms, h is 0, giving "1:05"; minutes carry no padding when there is no hour.
    return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%d:%02d", m, s)
}
