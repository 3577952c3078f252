// The Library screen's parts missing from the tree, written from their callers: LibraryScreenKt's
// LibraryActions and seven-argument LibraryContent, the names LibraryComposablesKt calls on
// LibraryCallbacks (handed on to the members that stand under other names), the upload state its
// in-flight rows draw, and the item and access sheets.
package app.recording3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.brand.PillColor
import app.brand.PillColors
import app.chat.RecordingSnapshot
import common.FolderPickerState
import ru.valvitro.recorder.R

/** An upload as its row draws it (LibraryComposablesKt's InflightRecordingRow). */
sealed interface UploadUiState {
    data object Pending : UploadUiState
    data object Started : UploadUiState
    data object Uploading : UploadUiState
    data object Uploaded : UploadUiState
    data object Processing : UploadUiState
    data class Failed(val reason: String) : UploadUiState
    data object Hidden : UploadUiState
    data class Scheduled(val atMs: Long) : UploadUiState
}

typealias LibrarySheetTarget = LibraryItemSheet
typealias LibraryAccessInfo = FolderAccessSheet

/** The status pill colours the in-flight rows use beside app/brand's named ones. */
val PillColors.failed: PillColor get() = error
val PillColors.neutral: PillColor get() = draft
val PillColor.content: Color get() = Color(onContainer.toULong())

/** The screen's actions as LibraryScreenKt passes them: the view model's handlers and the route's navigation. */
data class LibraryActions(
    val onFolderClick: (String) -> Unit,
    val onBreadcrumbClick: (String?) -> Unit,
    val onRecordingClick: (String) -> Unit,
    val onInFlightClick: (String) -> Unit,
    val onRecordTabClick: () -> Unit,
    val onReachEnd: () -> Unit,
    val onRefresh: () -> Unit,
    val onRetryFolders: () -> Unit,
    val onRetryRecordings: () -> Unit,
    val onRetryUpload: (String) -> Unit,
    val onDismissUpload: (String) -> Unit,
    val onDocumentClick: (Long) -> Unit,
    val onRetryDocuments: () -> Unit,
    val onCreateNote: () -> Unit,
    val onFolderLongPress: (Folder) -> Unit,
    val onDocumentLongPress: (SurrealDocument) -> Unit,
    val onItemSheetDismiss: () -> Unit,
    val onShareItem: () -> Unit,
    val onShowFolderAccess: () -> Unit,
    val onAccessSheetDismiss: () -> Unit,
    val onStartRecording: () -> Unit,
    val onRowLongPress: (RecordingEntity) -> Unit,
    val onRowSelectToggle: (RecordingEntity) -> Unit,
    val onSelectionCancel: () -> Unit,
    val onDeleteSelected: () -> Unit,
    val onMoveSelectedClicked: () -> Unit,
    val onMoveSheetDismiss: () -> Unit,
    val onMoveTargetPicked: (String?) -> Unit,
    val onCreateFolderClicked: () -> Unit,
    val onCreateFolderCancel: () -> Unit,
    val onCreateFolderConfirmed: (String) -> Unit,
    val onCreateFolderHere: (String?) -> Unit,
    val onMenuDismiss: (() -> Unit)?,
    val onModeSelected: (AppMode) -> Unit,
) {
    /** The same actions in the form LibraryComposablesKt's rows call them. */
    fun toCallbacks(): LibraryCallbacks = LibraryCallbacks(
        onFolderClick, onBreadcrumbClick,
        { key -> (key as? RecordingSnapshot)?.let { onRecordingClick(it.recordingId.toString()) } },
        onInFlightClick, onRecordTabClick, onReachEnd, onRefresh, onRetryFolders, onRetryRecordings,
        onRetryUpload, onDismissUpload, { doc -> onDocumentClick(doc.documentId) }, onRetryDocuments, onCreateNote,
        onFolderLongPress, onDocumentLongPress, onItemSheetDismiss, onShareItem, onShowFolderAccess,
        onAccessSheetDismiss, onStartRecording, onRowLongPress, onRowSelectToggle, onSelectionCancel,
        onDeleteSelected, onMoveSelectedClicked, onMoveSheetDismiss, onMoveTargetPicked, onCreateFolderClicked,
        onCreateFolderCancel, onCreateFolderConfirmed, onCreateFolderHere, onMenuDismiss ?: {}, onModeSelected,
    )
}

// --- the names LibraryComposablesKt calls, handed on to LibraryCallbacks' members

/** A tap in selection mode, or a long press, adds or removes the row (the first starts selection). */
val LibraryCallbacks.onToggleSelection: (RecordingEntity) -> Unit get() = onRowSelectToggle
/** A row's menu opens its actions sheet. */
val LibraryCallbacks.onRecordingActions: (RecordingEntity) -> Unit get() = onRowLongPress
val LibraryCallbacks.onDocumentActions: (RecordingEntity) -> Unit get() = onRowLongPress
val LibraryCallbacks.onFolderActions: (FolderItem) -> Unit get() = onFolderLongPress
val LibraryCallbacks.onOpenRecording: (RecordingRowItem) -> Unit get() = { onRecordingClick(RecordingSnapshot(it.recordingId)) }
val LibraryCallbacks.onOpenDocument: (DocumentRowItem) -> Unit get() = onDocumentClick
val LibraryCallbacks.onOpenFolder: (FolderItem) -> Unit get() = { onFolderClick(it.id.toString()) }
val LibraryCallbacks.onOpenUpload: (InflightRecording) -> Unit get() = { onInFlightClick(it.serverId.toString()) }
val LibraryCallbacks.onNavigateTo: (BreadcrumbSegment) -> Unit get() = { onBreadcrumbClick(it.id?.toString()) }
val LibraryCallbacks.onExitSelection: () -> Unit get() = onSelectionCancel
val LibraryCallbacks.onRetry: () -> Unit get() = { onRetryFolders(); onRetryRecordings(); onRetryDocuments() }
val LibraryCallbacks.onLoadMore: () -> Unit get() = onReachEnd
val LibraryCallbacks.onModeChange: (LibraryMode) -> Unit get() = onModeSelected
val LibraryCallbacks.onOpenSettings: () -> Unit get() = onProfileClick
val LibraryCallbacks.onMoveSelected: () -> Unit get() = onMoveSelectedClicked
val LibraryCallbacks.onCreateFolder: (String) -> Unit get() = onCreateFolderConfirmed
val LibraryCallbacks.onCreateDocument: () -> Unit get() = onCreateNote
val LibraryCallbacks.onDismissSheet: () -> Unit get() = onItemSheetDismiss
val LibraryCallbacks.onDismissAccessSheet: () -> Unit get() = onAccessSheetDismiss
val LibraryCallbacks.onDelete: () -> Unit get() = onDeleteSelected
/** The view model has no rename: the sheet closes. */
val LibraryCallbacks.onRename: () -> Unit get() = onItemSheetDismiss
val LibraryCallbacks.onPickerDismiss: () -> Unit get() = onMoveSheetDismiss
val LibraryCallbacks.onPickerOpenFolder: (Long?) -> Unit get() = { onCreateFolderHere(it?.toString()) }
val LibraryCallbacks.onPickerBack: (Long?) -> Unit get() = { onCreateFolderHere(it?.toString()) }
/** Null opens the new-folder field; a name creates the folder. */
val LibraryCallbacks.onPickerCreateFolder: (String?) -> Unit get() = { name -> if (name == null) onCreateFolderClicked() else onCreateFolderConfirmed(name) }
val LibraryCallbacks.onPickerConfirm: (Long?) -> Unit get() = { onMoveTargetPicked(it?.toString()) }

/**
 * The Library route's content (LibraryScreenKt): the screen for the view model's state, its item sheet
 * (share, access) and its access sheet, the move picker while it is open.
 */
@Composable
fun LibraryContent(
    uiState: UiEvent,
    rows: List<Any>,
    actions: LibraryActions,
    detail: LibraryItemSheet?,
    error: Any?,
    selection: LibrarySelection,
    activeFolder: FolderPickerState?,
) {
    val callbacks = remember(actions) { actions.toCallbacks() }
    LibraryScreen(
        state = uiState as? LibraryUiState ?: Loading,
        documentsEnabled = true,
        callbacks = callbacks,
        sheet = null,
        accessSheet = error as? FolderAccessSheet,
        selection = selection,
        picker = activeFolder?.let { if (rows.isNotEmpty()) it.copy(folders = rows) else it },
    )
    if (detail != null) {
        ItemActionsSheet(detail, callbacks)
    }
}

/** The item sheet: share the item's link; for a folder, its access list. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ItemActionsSheet(item: LibraryItemSheet, callbacks: LibraryCallbacks) {
    ModalBottomSheet(onDismissRequest = callbacks.onItemSheetDismiss, modifier = Modifier.testTag("library-item-sheet")) {
        Text(item.name, modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp))
        if (item.target != ItemKind.FOLDER) {
            LabeledIconButton(
                icon = Icons.Outlined.Share,
                label = stringResource(R.string.library_share),
                enabled = !item.busy,
                destructive = false,
                testTag = "library-item-share",
                onClick = callbacks.onShareItem,
            )
        } else {
            LabeledIconButton(
                icon = Icons.Outlined.Lock,
                label = stringResource(R.string.library_access),
                enabled = true,
                destructive = false,
                testTag = "library-item-access",
                onClick = callbacks.onShowFolderAccess,
            )
        }
    }
}

/** The access sheet's body: the folder's members with their access, while loading a spinner. */
@Composable
fun AccessSheetContent(access: LibraryAccessInfo) {
    Column(Modifier.fillMaxWidth().padding(24.dp).testTag("library-access")) {
        Text(access.folderName)
        when {
            access.loading -> CircularProgressIndicator()
            access.failed || access.access == null -> Text(stringResource(R.string.library_error_subtitle))
            else -> access.access.members.forEach { m -> Text("${m.name} · ${m.level.name.lowercase()}", Modifier.testTag("library-access-member-${m.userId}")) }
        }
    }
}
