/*
 * Renders the summary tab of a detail screen: a header row with a document picker and either view
 * actions or edit controls, and a body for the selected document. All state is read from
 * SummaryTabState, and every user action leaves through SummaryCallbacks or an onDelete lambda, so
 * nothing here changes state directly. Whether `summary.editor` is null is the single switch
 * between view mode and edit mode. It decides which header buttons appear, whether the picker is
 * enabled, and whether the body shows the editor.
 */
@file:JvmName("DetailSummaryKt")

package app.library.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.valvitro.recorder.R
import app.document2.DocumentEditorState
import app.document2.DocumentSectionState
import app.document2.Loaded as LoadedMarkdown
import app.document2.SummaryCallbacks
import app.document2.SummaryTabState

private val defaultCallbacks = SummaryCallbacks()

/**
 * Four 40dp icon buttons. Download, copy and delete all share `canDownload`, so they turn on
 * together once content is loaded. Edit has its own `canEdit` flag. Their click handlers come
 * straight from callbacks, except delete, which uses the caller's already-bound lambda.
 */
@Composable
fun ActionButtons(
    canDownload: Boolean,
    canEdit: Boolean,
    callbacks: SummaryCallbacks,
    onDelete: () -> Unit,
) {
    IconButton(
        onClick = callbacks.onDownloadDocument,
        modifier = Modifier.size(40.dp).testTag("doc-action-download"),
        enabled = canDownload,
        content = DownloadActionContent,
    )
    IconButton(
        onClick = callbacks.onCopyDocument,
        modifier = Modifier.size(40.dp).testTag("doc-action-copy"),
        enabled = canDownload,
        content = CopyActionContent,
    )
    IconButton(
        onClick = callbacks.onEditDocumentStart,
        modifier = Modifier.size(40.dp).testTag("doc-action-edit"),
        enabled = canEdit,
        content = EditActionContent,
    )
    IconButton(
        onClick = onDelete,
        modifier = Modifier.size(40.dp).testTag("doc-action-delete"),
        enabled = canDownload,
        content = DeleteActionContent,
    )
}

/**
 * This is a controlled field: it always shows `state.draft`, so typed text only appears once the
 * caller writes the new value back through onValueChange. The field is disabled while
 * `state.saving` is true, so the draft cannot change during a save.
 */
@Composable
fun DocumentEditorField(
    state: DocumentEditorState,
    onValueChange: (String) -> Unit,
) {
    // The scroll position is remembered locally, so it starts over whenever the field leaves
    // composition, for example after cancelling or saving an edit.
    val scrollState = rememberScrollState()
    BasicTextField(
        value = state.draft,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .testTag("document-editor-field"),
        enabled = !state.saving,
        textStyle = LocalTextStyle.current.copy(
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 14.sp,
            lineHeight = 21.7.sp,
        ),
        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
    )
}

/**
 * Split button for choosing the document. When `findSelectedDocument()` returns null, the early
 * return means nothing is drawn.
 */
@Composable
fun SummaryCard(
    summary: SummaryTabState,
    enabled: Boolean,
    onMenuExpandedChange: (Boolean) -> Unit,
    onSelectDocument: (DocumentSectionState) -> Unit,
    modifier: Modifier,
) {
    val section = summary.findSelectedDocument() ?: return
    // With exactly one document this is false. The label is then not clickable, and the divider,
    // chevron and menu are left out.
    val multiple = summary.documents.size > 1
    Row(
        modifier = modifier
            .height(32.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .testTag("summary-split-button"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label only opens the menu when there is more than one document to pick from.
        Row(
            modifier = Modifier
                .clickable(
                    enabled = enabled && multiple,
                    onClick = remember(onMenuExpandedChange) { { onMenuExpandedChange(true) } },
                )
                .padding(start = 10.dp, end = 10.dp)
                .widthIn(max = 180.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = qb.j.k(),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            Text(
                text = documentLabel(section),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 13.sp,
                fontWeight = h3.k_2.p,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        if (multiple) {
            VerticalDivider(
                modifier = Modifier.height(20.dp),
                color = MaterialTheme.colorScheme.outlineVariant,
            )
            Box {
                Icon(
                    imageVector = Icons.Outlined.ExpandMore,
                    contentDescription = stringResource(R.string.detail_doc_picker),
                    modifier = Modifier
                        .clickable(
                            enabled = enabled,
                            onClick = remember(onMenuExpandedChange) { { onMenuExpandedChange(true) } },
                        )
                        .padding(horizontal = 6.dp)
                        .size(18.dp)
                        .testTag("summary-doc-picker"),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // The open state is hoisted into `summary.pickerExpanded`. Only dismissal requests
                // `false` here.
                DropdownMenu(
                    expanded = summary.pickerExpanded,
                    onDismissRequest = remember(onMenuExpandedChange) { { onMenuExpandedChange(false) } },
                    modifier = Modifier.testTag("summary-doc-menu"),
                ) {
                    // Choosing an item only calls onSelectDocument. The menu closes when
                    // `pickerExpanded` turns false in the state.
                    summary.documents.forEach { document ->
                        DropdownMenuItem(
                            text = { Text(documentLabel(document)) },
                            onClick = { onSelectDocument(document) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Edit-mode controls. Cancel is disabled while saving.
 */
@Composable
fun EditorButtons(
    state: DocumentEditorState,
    callbacks: SummaryCallbacks,
) {
    TextButton(
        onClick = callbacks.onEditCancel,
        modifier = Modifier.testTag("doc-editor-cancel"),
        enabled = !state.saving,
        content = CancelEditContent,
    )
    // While a save is in flight the save button is replaced by a 20dp spinner, which stops a
    // second save being started.
    if (state.saving) {
        CircularProgressIndicator(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .size(20.dp)
                .testTag("doc-editor-saving"),
            strokeWidth = 2.dp,
        )
    } else {
        // Save is only enabled when `state.isDirty()` reports a change.
        TextButton(
            onClick = callbacks.onEditSave,
            modifier = Modifier.testTag("doc-editor-save"),
            enabled = state.isDirty(),
            content = SaveEditContent,
        )
    }
}

/**
 * Header row of the tab. It works out the button flags from the selected section and switches
 * between editor buttons and action buttons.
 */
@Composable
fun DocumentCard(
    summary: SummaryTabState,
    callbacks: SummaryCallbacks,
    onDelete: (DocumentSectionState) -> Unit,
    modifier: Modifier = Modifier,
) {
    val section = summary.findSelectedDocument()
    val editor = summary.editor
    // With no selected section, `section?.content` is null, which is not LoadedMarkdown, so both
    // flags are false. For example, a loaded section whose meta type is "pdf" gets download, copy
    // and delete, but not edit.
    val canDownload = section?.content is LoadedMarkdown
    val canEdit = canDownload && section?.meta?.type == "md"
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = b0.l_2.f,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The picker is enabled only when no editor is open, so the document cannot change
        // mid-edit. Selection is passed on as the document's slug. `weight(1f, fill = false)` lets
        // the card shrink to leave room for the buttons, but never stretch.
        SummaryCard(
            summary,
            editor == null,
            callbacks.onPickerExpandedChange,
            { callbacks.onDocumentSelected(it.meta.slug) },
            Modifier.weight(1f, fill = false),
        )
        if (editor != null) {
            EditorButtons(editor, callbacks)
        } else {
            // Binds the currently selected section into a no-argument lambda, rebuilt only when
            // the section or onDelete changes. It does nothing if no section is selected.
            val onDeleteSection = remember(section, onDelete) {
                { if (section != null) onDelete(section) }
            }
            ActionButtons(canDownload, canEdit, callbacks, onDeleteSection)
        }
    }
}

/**
 * Shown when the document list is empty. It centres a message and a button that calls onGenerate.
 */
@Composable
fun EmptySummary(onGenerate: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp)
            .testTag("summary-empty"),
        verticalArrangement = b0.l_2.e,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.detail_summary_empty),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 19.6.sp,
        )
        TextButton(
            onClick = onGenerate,
            modifier = Modifier.testTag("summary-generate"),
            content = GenerateSummaryContent,
        )
    }
}

/**
 * Entry point for the tab. `expanded` switches to a layout for a parent that sizes it. In that
 * layout the header card is left out, the column only fills the width, the body takes no weight,
 * and the document column adds no scroll of its own. The scroll state is supplied by the caller
 * rather than remembered here.
 */
@Composable
fun SummaryTab(
    summary: SummaryTabState,
    callbacks: SummaryCallbacks,
    scrollState: ScrollState,
    onDelete: (DocumentSectionState) -> Unit,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
) {
    val section = summary.findSelectedDocument()
    val editor = summary.editor
    Column(
        modifier = modifier.then(if (expanded) Modifier.fillMaxWidth() else Modifier.fillMaxSize())
            .testTag("summary-tab"),
    ) {
        // The header only appears in compact mode and only when there is at least one document to
        // pick.
        if (!expanded && summary.documents.isNotEmpty()) {
            DocumentCard(
                summary = summary,
                callbacks = callbacks,
                onDelete = onDelete,
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .then(if (expanded) Modifier else Modifier.weight(1f)),
        ) {
            // Order matters. A failed list load takes priority over an open editor, and the editor
            // takes priority over the empty prompt. If documents exist but none is selected, no
            // branch matches and the body stays blank.
            when {
                summary.listFailed -> ErrorRetry(
                    message = stringResource(R.string.detail_documents_failed),
                    retryLabel = stringResource(R.string.detail_retry),
                    onRetry = callbacks.onRetryDocuments,
                    retryTestTag = "documents-failed-retry",
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .testTag("documents-failed"),
                )
                // The editor replaces the document body completely. Draft changes go straight to
                // onEditDraftChange.
                editor != null -> DocumentEditorField(editor, callbacks.onEditDraftChange)
                summary.documents.isEmpty() -> EmptySummary(callbacks.onGenerateSummary)
                section != null -> Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(if (expanded) Modifier else Modifier.fillMaxSize().verticalScroll(scrollState))
                        .padding(horizontal = 16.dp),
                ) {
                    // A 16dp gap at the top and a 96dp gap at the bottom, so the end of the text
                    // can scroll clear of the bottom edge.
                    Spacer(Modifier.height(16.dp))
                    DocumentContent(section, callbacks.onRetryDocumentContent, null)
                    Spacer(Modifier.height(96.dp))
                }
            }
        }
    }
}
