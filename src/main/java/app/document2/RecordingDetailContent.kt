/*
 * Renders the recording detail screen and its dialogs in Compose. showScreen chooses a body from
 * the DetailMode: a skeleton while loading, showContent once a LoadedState exists, or a not-found
 * panel for any other mode. Two saveable flags hold the recording-delete and document-delete
 * confirmations. The speaker rename dialog, move sheet and discard prompt appear only while their
 * fields in LoadedState are non-null. showContent either scrolls header, tabs and summary together
 * in one lazy list, or pins header and tabs above the selected tab's body. User actions leave
 * through the RecordingDetailCallbacks groups rather than changing state here.
 */
@file:JvmName("RecordingDetailContent")

package app.document2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import chat.ChatContent
import app.chat.state.ChatConversationCallbacks
import app.chat.state.MoveSheet
import components.SkeletonBlock
import detailtabs.DocumentSection
import detailtabs.transcriptDetail
import dialogs.ConfirmationDialog
import ru.valvitro.recorder.R

const val INITIAL_STATE = 0

// Built once when the file is loaded and never read.
private val previewCallbacks = RecordingDetailCallbacks(
    PlayerCallbacks({}, {}, {}, {}),
    DetailActionCallbacks({}, {}, {}, {}, {}, {}),
    SummaryCallbacks(),
    TranscriptCallbacks({}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}),
    ChatConversationCallbacks(),
    {},
    {},
    {},
)

@Composable
fun showLoading() {
    // spacedBy adds 8dp between every child, Spacers included, so the gaps add up. Between the
    // 22dp and 12dp blocks the gap is 8 + 4 + 8 = 20dp. The last three 12dp lines, with no Spacer
    // between them, sit only 8dp apart.
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp).testTag("recording-detail-loading"),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        SkeletonBlock(Modifier.fillMaxWidth(0.7f).height(22.dp))
        Spacer(modifier = Modifier.height(4.dp))
        SkeletonBlock(Modifier.fillMaxWidth(0.5f).height(12.dp))
        Spacer(modifier = Modifier.height(16.dp))
        SkeletonBlock(Modifier.fillMaxWidth().height(80.dp))
        Spacer(modifier = Modifier.height(16.dp))
        SkeletonBlock(Modifier.fillMaxWidth(0.3f).height(11.dp))
        Spacer(modifier = Modifier.height(8.dp))
        SkeletonBlock(Modifier.fillMaxWidth().height(12.dp))
        SkeletonBlock(Modifier.fillMaxWidth(0.92f).height(12.dp))
        SkeletonBlock(Modifier.fillMaxWidth(0.65f).height(12.dp))
    }
}

@Composable
fun showDeleteDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // A tap outside the dialog or a back press runs onDismiss, the same as the dismiss button, so
    // any way of closing it counts as a dismissal.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = stringResource(R.string.detail_delete_confirm_cta))
            }
        },
        modifier = Modifier.testTag("delete-recording-dialog"),
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(R.string.detail_delete_dismiss))
            }
        },
        title = { Text(text = stringResource(R.string.detail_delete_confirm_title)) },
        text = { Text(text = stringResource(R.string.detail_delete_confirm_body)) },
    )
}

@Composable
fun showActions(actions: DetailActionCallbacks, onDelete: () -> Unit) {
    // Share and move call their DetailActionCallbacks members directly. Delete runs the passed
    // onDelete instead of a member of actions.
    IconButton(onClick = { actions.onShare.invoke() }, modifier = Modifier.testTag("detail-action-share")) {
        Icon(imageVector = Icons.Filled.Share, contentDescription = null)
    }
    IconButton(onClick = { actions.onMoveClicked.invoke() }, modifier = Modifier.testTag("detail-action-move")) {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null)
    }
    IconButton(onClick = onDelete, modifier = Modifier.testTag("detail-action-delete")) {
        Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
    }
}

@Composable
fun showContent(
    state: LoadedState,
    callbacks: RecordingDetailCallbacks,
    onRetry: (String) -> Unit,
) {
    // All four scroll and list states are remembered before the branch below, so every branch
    // keeps the same state objects. The summary scrollState is handed to DocumentSection in both
    // layouts.
    val scrollState = rememberScrollState()
    val summaryListState = rememberLazyListState()
    val transcriptListState = rememberLazyListState()
    val chatListState = rememberLazyListState()
    // Live only while processing runs and updates still arrive. For example, processingActive =
    // true with updatesStalled = true gives false.
    val isLive = state.processingActive && !state.updatesStalled
    val showSummaryList = state.selectedTab == DetailTab.SUMMARY &&
        state.summary.editor == null
    val header: @Composable () -> Unit = { RecordingDetailHeader(state, isLive, callbacks) }
    val tabs: @Composable () -> Unit = { DetailTabRow(state, callbacks) }
    // In the summary tab with no editor open, header, tabs and document are items of one
    // LazyColumn, so they scroll away together.
    if (showSummaryList) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = summaryListState,
        ) {
            item { header() }
            item { tabs() }
            item { DocumentSection(state.summary, callbacks.summary, scrollState, onRetry) }
        }
        // Returning here keeps the fixed Column layout below from also being composed.
        return
    }
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        header()
        tabs()
        // weight(1f) gives the tab body whatever height the header and tab row leave, so each
        // tab's own list or scroll does the scrolling.
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f).padding(top = 16.dp),
        ) {
            when (state.selectedTab) {
                // This arm runs only when the summary editor is non-null, because the no-editor
                // summary case returned above.
                DetailTab.SUMMARY -> DocumentSection(
                    state.summary,
                    callbacks.summary,
                    scrollState,
                    onRetry,
                )
                DetailTab.TRANSCRIPT -> transcriptDetail(
                    state,
                    callbacks.transcript,
                    transcriptListState,
                    callbacks.player,
                    null,
                )
                DetailTab.CHAT -> ChatContent(
                    state.chat,
                    callbacks.chat,
                    chatListState,
                    stringResource(R.string.detail_chat_empty),
                    stringResource(R.string.detail_chat_hint),
                    null,
                )
            }
        }
    }
}

@Composable
fun showNotFound(onBack: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 32.dp).testTag("recording-detail-not-found"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.size(56.dp).background(MaterialTheme.colorScheme.surfaceVariant, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // The line heights are 1.2 times the font size here (18sp gives 21.6sp) and 1.45 times for
        // the subtitle (13sp gives 18.85sp).
        Text(
            text = stringResource(R.string.detail_not_found),
            modifier = Modifier.padding(top = 12.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 21.6.sp,
        )
        // The subtitle is capped at 280dp wide, so long text wraps into a centred block even on
        // wide screens.
        Text(
            text = stringResource(R.string.detail_not_found_subtitle),
            modifier = Modifier.padding(top = 6.dp).widthIn(max = 280.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            lineHeight = 18.85.sp,
        )
        TextButton(
            onClick = onBack,
            modifier = Modifier.padding(top = 14.dp).testTag("recording-detail-not-found-back"),
        ) {
            Text(text = stringResource(R.string.detail_not_found_back))
        }
    }
}

@Composable
fun showScreen(
    state: DetailMode,
    callbacks: RecordingDetailCallbacks,
    onBack: () -> Unit,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
) {
    // rememberSaveable keeps both confirmations open across configuration changes and process
    // recreation. docToDelete holds the id of the document awaiting confirmation, or null when no
    // dialog is shown.
    val deleteDialogVisible = rememberSaveable { mutableStateOf(false) }
    val docToDelete = rememberSaveable { mutableStateOf<String?>(null) }
    // loaded is null in any mode other than LoadedState, which leaves editor null and turns off
    // the back handler and every loaded-only overlay below.
    val loaded = state as? LoadedState
    val editor = loaded?.summary?.editor
    // Back is intercepted only while an editor has unsaved changes. In that case it calls
    // onEditCancel instead of leaving the screen; otherwise other back handlers receive it.
    BackHandler(enabled = editor != null && editor.isDirty()) {
        callbacks.summary.onEditCancel()
    }
    Scaffold(
        modifier = Modifier.testTag("recording-detail-screen"),
        topBar = {
            RecordingDetailTopBar(callbacks, state, onDelete = { deleteDialogVisible.value = true })
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        Box(modifier = Modifier.padding(padding)) {
            // The lambda passed to showContent as onRetry stores the given id in docToDelete,
            // which opens the document delete confirmation further down.
            when (state) {
                is LoadedState -> showContent(state, callbacks, onRetry = { docToDelete.value = it })
                DetailMode.Loading -> showLoading()
                else -> showNotFound(onBack)
            }
        }
    }
    // The overlays are composed after the Scaffold, each only while its state is non-null. The
    // rename and move callbacks are wrapped in lambdas that invoke the current callback members.
    val speakerRename = loaded?.speakerRename
    if (speakerRename != null) {
        val transcript = callbacks.transcript
        showRenameDialog(speakerRename, { transcript.onRenameSpeaker.invoke(it) }, { transcript.onRenameDismiss.invoke() })
    }
    val moveSheet = loaded?.moveSheet
    if (moveSheet != null) {
        val actions = callbacks.appBar
        MoveFolderSheet(moveSheet, { actions.onMoveSheetDismiss.invoke() }, { actions.onMoveTargetPicked.invoke(it) })
    }
    if (deleteDialogVisible.value) {
        // Confirm hides the dialog before calling onDelete, so the dialog is gone even if the
        // callback navigates away.
        showDeleteDialog(
            onConfirm = {
                deleteDialogVisible.value = false
                callbacks.appBar.onDelete.invoke()
            },
            onDismiss = { deleteDialogVisible.value = false },
        )
    }
    // Reading the id into a local gives the confirm lambda a fixed, non-null value. The state is
    // cleared before onDeleteDocument runs.
    val documentId = docToDelete.value
    if (documentId != null) {
        ConfirmationDialog(
            stringResource(R.string.detail_doc_delete_confirm_title),
            stringResource(R.string.detail_doc_delete_confirm_body),
            stringResource(R.string.detail_delete_confirm_cta),
            stringResource(R.string.detail_delete_dismiss),
            {
                docToDelete.value = null
                callbacks.summary.onDeleteDocument(documentId)
            },
            { docToDelete.value = null },
            Modifier.testTag("doc-delete-dialog"),
        )
    }
    // The discard prompt follows the editor's discardPrompt state, and its buttons hand straight
    // to the summary callbacks without changing any local state.
    if (editor?.discardPrompt != null) {
        val summary = callbacks.summary
        ConfirmationDialog(
            stringResource(R.string.note_discard_title),
            stringResource(R.string.doc_discard_body),
            stringResource(R.string.note_discard_confirm),
            stringResource(R.string.note_discard_dismiss),
            summary.onDiscardConfirm,
            summary.onDiscardDismiss,
            Modifier.testTag("discard-dialog"),
        )
    }
}

@Composable
fun showRenameDialog(state: SpeakerRenameState, onRename: (String) -> Unit, onDismiss: () -> Unit) {
    val currentName = state.speakerName
    // Keying on currentName resets the typed text to the new name whenever the speaker's stored
    // name changes. The typed text survives recreation only while that key stays the same.
    val name = rememberSaveable(currentName) { mutableStateOf(state.speakerName) }
    // Saving needs a non-blank name that differs from the current one.
    val canSave = !name.value.isBlank() && name.value.trim() != currentName && !state.saving
    // The confirm button passes the trimmed text to onRename, so surrounding spaces are never
    // saved.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onRename(name.value.trim()) }, enabled = canSave) {
                Text(text = stringResource(R.string.speaker_rename_save))
            }
        },
        modifier = Modifier.testTag("speaker-rename-dialog"),
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !state.saving) {
                Text(text = stringResource(R.string.speaker_rename_cancel))
            }
        },
        title = { Text(text = stringResource(R.string.speaker_rename_title)) },
        text = {
            OutlinedTextField(
                value = name.value,
                onValueChange = { name.value = it },
                enabled = !state.saving,
                singleLine = true,
            )
        },
    )
}

@Composable
fun showPollingStalled(onRetry: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth()
            .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 8.dp)
            .testTag("polling-stalled"),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.surfaceVariant,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the message take all the width the retry button leaves, so a long
            // message wraps and the button stays at the end.
            Text(
                text = stringResource(R.string.detail_polling_stalled),
                modifier = Modifier.weight(1f),
            )
            TextButton(onClick = onRetry) {
                Text(text = stringResource(R.string.detail_polling_retry))
            }
        }
    }
}
