/*
 * Draws a library screen in Compose that lists recordings, notes, folders and in-progress uploads,
 * and builds no data of its own. LibraryScreen picks the error view, the loaded list or a loading
 * skeleton from LibraryUiState. It also shows sheets and dialogs, driven by its nullable
 * parameters and by two local flags. LibraryContent builds a single LazyColumn whose sections
 * depend on LibraryMode, and asks for the next page once its last item becomes visible. User
 * actions leave through LibraryCallbacks, except the create-folder and bulk-delete buttons, which
 * first open a local dialog. Rows read LibrarySelection to show and toggle selected snapshot keys.
 */
@file:JvmName("LibraryComposablesKt")

package app.recording3

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MicNone
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material.icons.outlined.RadioButtonUnchecked
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import common.FolderPickerDialog
import common.FolderPickerState
import common.SettingsButton
import common.StatusChip
import components.SkeletonBlock
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import model.DocumentSnapshot
import app.chat.PageInfo
import app.chat.RecordingSnapshot
import model.RecordingStatus
import ru.valvitro.recorder.R
import theme.LocalStatusPalette
import app.brand.PillColor as PillColors
import app.recording3.UploadUiState as UploadState

/**
 * Shared by highlightModifier for both the clip and the border, so a card's fill and outline
 * always use the same 16dp corners.
 */
val CardShape: RoundedCornerShape = RoundedCornerShape(16.dp)

private val PreviewCallbacks = LibraryCallbacks(
    {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {},
    {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {},
)

private val PreviewState = LibraryUiState.Loaded(
    LibraryMode.FOLDERS,
    emptyList(),
    listOf(BreadcrumbSegment(null, null), BreadcrumbSegment(42L, "custdev Northwind")),
    listOf(FolderItem(2, 7L, "dev-синки"), FolderItem(0, 8L, "демо Acme")),
    listOf(
        InflightRecording(1700000000000L, 64000L, 128000L, 9999L, "rec_1700000000000.ogg", "", UploadState.Uploading),
    ),
    listOf(DocumentRowItem(555L, "Купить молоко и хлеб", LocalDate.now(), "", false, "", null)),
    listOf(
        RecordingSection(
            TodayGroup,
            listOf(RecordingRowItem(7487L, null, RecordingStatus.COMPLETED, "20:52", null, 20_000L)),
        ),
        RecordingSection(
            YesterdayGroup,
            listOf(RecordingRowItem(7400L, "Внедрение ИИ", RecordingStatus.POST_PROCESSING, "16:25", "ru", 2_212_000L)),
        ),
    ),
    PageInfo(2, 50, 30, true, false),
    false,
    null,
    null,
    null,
)

/**
 * Draws one recording as a card: a clickable area with the label, metadata and status, plus a
 * separate overflow button. Selection membership is tested with a RecordingSnapshot key built from
 * the recording id, and the same key is what the selection and action callbacks receive.
 */
@Composable
fun RecordingRow(
    item: RecordingRowItem,
    callbacks: LibraryCallbacks,
    selection: LibrarySelection,
    modifier: Modifier,
) {
    val key = RecordingSnapshot(item.recordingId)
    val selected = key in selection.selected
    // The first locale of the current configuration, so month names follow the device language.
    val locale = LocalConfiguration.current.locales[0]
    val dateText = item.date?.let { formatDate(it, locale) }
    // Joins the date and time into one meta string. For example, a date of "5 March" and a time of
    // "20:52" give "5 March, 20:52". A date alone gives just the date, and with no date the time
    // text is used as is, even when it is empty.
    var metaText = item.timeText
    if (dateText != null) {
        metaText = if (metaText.isNotEmpty()) "$dateText, $metaText" else dateText
    }
    // The outer row carries the card look, and the weighted inner row takes all the width the
    // overflow button does not use. This keeps the button outside the long-press and click area.
    Row(highlightModifier(modifier, selected), verticalAlignment = Alignment.CenterVertically) {
        // While the row is locked, clicks and long presses are both disabled. A long press always
        // toggles selection. A plain click toggles selection only while selection mode is active,
        // and otherwise opens the recording.
        Row(
            modifier = Modifier
                .weight(1f)
                .combinedClickable(
                    enabled = !item.locked,
                    onLongClick = { callbacks.onToggleSelection(key) },
                    onClick = {
                        if (selection.active) callbacks.onToggleSelection(key) else callbacks.onOpenRecording(item)
                    },
                )
                .padding(16.dp, 16.dp, 4.dp, 16.dp)
                .testTag("library-recording-${item.recordingId}"),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The check circle is drawn only in selection mode, so normal rows start directly with
            // the label.
            if (selection.active) {
                SelectionIcon(selected = selected)
            }
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // A null or blank label falls back to a resource string formatted with the
                // recording id.
                val label = item.label?.takeUnless { it.isBlank() }
                    ?: stringResource(R.string.library_recording_fallback_label, item.recordingId)
                LabelRow(label = label, locked = item.locked)
                // Unlike DocumentRow, this meta row is always drawn, because the status chip is
                // always present. The 20dp minimum height keeps rows the same height even when the
                // chip is the only child.
                Row(
                    modifier = Modifier.heightIn(min = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (metaText.isNotEmpty()) {
                        MetaText(text = metaText)
                    }
                    item.durationMs?.let { durationMs ->
                        val totalSeconds = (durationMs.toLong() / 1000L).coerceAtLeast(0L)
                        val hours = totalSeconds / 3600L
                        val minutes = (totalSeconds % 3600L) / 60L
                        val seconds = totalSeconds % 60L
                        // Hours are shown only when there is at least one full hour. Without them,
                        // minutes are padded to two digits.
                        val durationText = if (hours > 0) {
                            String.format("%d:%02d:%02d", hours, minutes, seconds)
                        } else {
                            String.format("%02d:%02d", minutes, seconds)
                        }
                        MetaText(text = durationText)
                    }
                    item.languageText?.let { MetaText(text = it) }
                    StatusChip(item.status)
                }
            }
        }
        // The overflow button is disabled for locked rows together with the click area. It passes
        // the same snapshot key as selection does.
        ActionTrigger(
            onClick = { callbacks.onRecordingActions(key) },
            enabled = !item.locked,
            testTag = "library-recording-actions-${item.recordingId}",
        )
    }
}

/**
 * A placeholder card that goes through highlightModifier with the same outer padding as real rows.
 * The loading layout therefore has the same card outline and spacing as loaded content.
 */
@Composable
fun SkeletonCard() {
    Column(
        modifier = highlightModifier(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            selected = false,
        ).padding(16.dp),
    ) {
        SkeletonBlock(Modifier.fillMaxWidth().height(24.dp))
        Spacer(Modifier.height(4.dp))
        SkeletonBlock(Modifier.fillMaxWidth(0.6f).height(20.dp))
    }
}

/**
 * A short, half-transparent placeholder bar for a section-title position in the skeleton.
 */
@Composable
fun SkeletonLine(width: Dp) {
    Box(
        modifier = Modifier
            .padding(20.dp, 14.dp, 20.dp, 6.dp)
            .alpha(0.5f),
    ) {
        SkeletonBlock(Modifier.size(width, 11.dp))
    }
}

/**
 * A full-size, centered error view with an icon, a title, a subtitle capped at 280dp and a retry
 * button that calls onRetry directly.
 */
@Composable
fun ErrorState(onRetry: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp)
            .testTag("library-error"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(64.dp)
                .background(MaterialTheme.colorScheme.errorContainer, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                Icons.Outlined.ErrorOutline,
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = MaterialTheme.colorScheme.error,
            )
        }
        Text(
            text = stringResource(id = R.string.library_error_recordings),
            modifier = Modifier.padding(top = 14.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 25.sp,
        )
        Text(
            text = stringResource(id = R.string.library_error_subtitle),
            modifier = Modifier.padding(top = 8.dp).widthIn(max = 280.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 21.sp,
        )
        OutlinedButton(
            onClick = onRetry,
            modifier = Modifier.padding(top = 16.dp).testTag("library-error-retry"),
        ) {
            Text(text = stringResource(id = R.string.library_retry))
        }
    }
}

/**
 * A full-size, centered empty view whose call-to-action button calls onStart. LibraryContent
 * places it inside the list, below any folders and uploads.
 */
@Composable
fun EmptyState(onStart: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp)
            .testTag("library-empty"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(96.dp)
                .background(MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(28.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                Icons.Filled.MicNone,
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = MaterialTheme.colorScheme.onSecondaryContainer,
            )
        }
        // The line height is 22 × 1.2 = 26.4sp, scaled from the 22sp font size.
        Text(
            text = stringResource(id = R.string.library_empty_title),
            modifier = Modifier.padding(top = 22.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = (22 * 1.2f).sp,
        )
        Text(
            text = stringResource(id = R.string.library_empty_subtitle),
            modifier = Modifier.padding(top = 8.dp).widthIn(max = 280.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 21.sp,
        )
        Button(
            onClick = onStart,
            modifier = Modifier.padding(top = 18.dp).testTag("library-empty-cta"),
        ) {
            Text(text = stringResource(id = R.string.library_empty_cta))
        }
    }
}

/**
 * The screen root. The error, loaded and loading content fills the middle area. Sheets, dialogs
 * and the folder picker are drawn after the Scaffold, so they appear above it, and each one is
 * shown only while its parameter is non-null or its local flag is set.
 */
@Composable
fun LibraryScreen(
    state: LibraryUiState,
    documentsEnabled: Boolean,
    callbacks: LibraryCallbacks,
    sheet: LibrarySheetTarget? = null,
    accessSheet: LibraryAccessInfo? = null,
    selection: LibrarySelection = LibrarySelection(),
    picker: FolderPickerState? = null,
) {
    // While selecting, the system back gesture leaves selection mode instead of navigating back.
    // The BackHandler in LibraryContent is disabled in this state, so only this one responds.
    BackHandler(enabled = selection.active) { callbacks.onExitSelection() }
    // Local flags for the two dialogs opened from this screen. Each flag is cleared after its
    // callback runs or when the dialog is dismissed.
    var showDelete by remember { mutableStateOf(false) }
    var showNewFolder by remember { mutableStateOf(false) }
    // Until the state is Loaded, the top bar shows RECENT as the current mode.
    val mode = (state as? LibraryUiState.Loaded)?.mode ?: LibraryMode.RECENT
    // The Scaffold's top bar only holds the selection header, with a close button and the selected
    // count. Only the top system-bar inset is applied to the content.
    Scaffold(
        modifier = Modifier.testTag("library-screen"),
        topBar = {
            if (selection.active) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    IconButton(onClick = callbacks.onExitSelection) { Icon(Icons.Filled.Close, contentDescription = null) }
                    Text(selection.selected.size.toString(), style = MaterialTheme.typography.titleMedium)
                }
            }
        },
        contentWindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Top),
    ) { padding ->
        Column(modifier = Modifier.padding(padding).fillMaxSize()) {
            // The normal top bar, with the mode switch, create menu and settings, is hidden while
            // selecting and replaced by the Scaffold header.
            if (!selection.active) {
                LibraryTopBar(
                    mode = mode,
                    documentsEnabled = documentsEnabled,
                    onCreateFolder = { showNewFolder = true },
                    onCreateDocument = callbacks.onCreateDocument,
                    onModeChange = callbacks.onModeChange,
                    onSettings = callbacks.onOpenSettings,
                )
            }
            // The content box takes all remaining height, so the selection action bar stays pinned
            // at the bottom of the column.
            Box(modifier = Modifier.weight(1f)) {
                // The else branch covers every state other than Error and Loaded, and shows the
                // skeleton.
                when (state) {
                    is LibraryUiState.Error -> ErrorState(onRetry = callbacks.onRetry)
                    is LibraryUiState.Loaded -> LibraryContent(state = state, callbacks = callbacks, selection = selection)
                    else -> LoadingSkeleton()
                }
            }
            // Move is forwarded straight to the callback. Delete only raises the local
            // confirmation flag.
            if (selection.active) {
                SelectionActions(selection = selection, onMove = callbacks.onMoveSelected, onDelete = { showDelete = true })
            }
        }
    }
    if (sheet != null) {
        // The item sheet's rename and delete actions go through callbacks without extra
        // confirmation.
        ItemSheet(target = sheet, onDismiss = callbacks.onDismissSheet, onRename = callbacks.onRename, onDelete = callbacks.onDelete)
    }
    if (accessSheet != null) {
        AccessSheet(target = accessSheet, onDismiss = callbacks.onDismissAccessSheet)
    }
    // The dialog shows the current selection size. onDeleteSelected runs before the flag is
    // cleared.
    if (showDelete) {
        DeleteDialog(
            count = selection.selected.size,
            onConfirm = {
                callbacks.onDeleteSelected()
                showDelete = false
            },
            onDismiss = { showDelete = false },
        )
    }
    // onCreateFolder receives the name the dialog has already trimmed, and the dialog closes right
    // after.
    if (showNewFolder) {
        NewFolderDialog(
            onCreate = { name ->
                callbacks.onCreateFolder(name)
                showNewFolder = false
            },
            onDismiss = { showNewFolder = false },
        )
    }
    if (picker != null) {
        // All picker actions go to the picker callbacks. The last argument is passed as false.
        FolderPickerDialog(
            picker,
            callbacks.onPickerDismiss,
            callbacks.onPickerOpenFolder,
            callbacks.onPickerBack,
            callbacks.onPickerCreateFolder,
            callbacks.onPickerConfirm,
            false,
        )
    }
}

/**
 * Renders a Loaded state as a pull-to-refresh LazyColumn. Folder mode adds breadcrumbs and folders
 * first. Uploads always come next, followed by either the empty view or the recordings and notes.
 * Scroll position resets on a mode or folder change, and paging is requested when the user scrolls
 * to the end.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LibraryContent(
    state: LibraryUiState.Loaded,
    callbacks: LibraryCallbacks,
    selection: LibrarySelection,
) {
    val mode = state.mode
    val paging = state.paging
    val sections = state.sections
    val breadcrumbs = state.breadcrumbs
    // In folder mode below the root, back moves to the parent crumb. With crumbs [root, 42], for
    // example, back navigates to root. This handler stays off during selection, so the
    // screen-level handler can exit selection first.
    BackHandler(enabled = mode == LibraryMode.FOLDERS && breadcrumbs.size > 1 && !selection.active) {
        callbacks.onNavigateTo(state.breadcrumbs[state.breadcrumbs.size - 2])
    }
    val listState = rememberLazyListState()
    // A null folder id stands for the root crumb, and it is also null when there are no
    // breadcrumbs.
    val folderId = breadcrumbs.lastOrNull()?.id
    // Switching mode or entering another folder scrolls back to the first item, so a new list does
    // not open at the old scroll offset.
    LaunchedEffect(mode, folderId) { listState.scrollToItem(0) }
    // The end-of-list check is rebuilt when the list data changes and is otherwise derived from
    // layout info. With 12 items and a last visible index of 11, it is true. When nothing is
    // visible yet, it stays false, so an empty layout does not trigger paging.
    val reachedEnd by remember(sections, state.uploads, state.recent) {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: return@derivedStateOf false
            lastVisible >= layoutInfo.totalItemsCount - 1
        }
    }
    // Because loadingMore is one of the keys, the effect runs again when a load finishes. If the
    // user is still at the end and more pages remain, the next page is requested straight away. No
    // request is made while one is in flight.
    LaunchedEffect(reachedEnd, paging.hasMore, paging.loadingMore) {
        if (reachedEnd && state.paging.hasMore == true && state.paging.loadingMore != true) {
            callbacks.onLoadMore()
        }
    }
    // The same outer spacing is applied to folder, upload, note and recording rows, so the cards
    // line up.
    val itemModifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
    // In folder mode only documents and recordings count as content, folders do not.
    val hasContent = if (mode == LibraryMode.RECENT) {
        state.recent.isNotEmpty()
    } else {
        state.documents.isNotEmpty() || sections.any { it.items.isNotEmpty() }
    }
    // onRefresh only fires the callback. The spinner follows state.refreshing.
    PullToRefreshBox(isRefreshing = state.refreshing, onRefresh = callbacks.onRefresh) {
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            // Breadcrumbs and folders appear only in folder mode, above everything else.
            if (mode == LibraryMode.FOLDERS) {
                item { Breadcrumbs(segments = state.breadcrumbs, onNavigate = callbacks.onNavigateTo) }
                items(state.folders) { folder ->
                    FolderRow(folder, callbacks.onOpenFolder, callbacks.onFolderActions, itemModifier)
                }
            }
            // Uploads are listed in both modes and before the empty view. A folder with nothing
            // else therefore still shows its running uploads. The callbacks receive the upload id
            // as a string.
            items(state.uploads) { upload ->
                InflightRecordingRow(upload, callbacks.onOpenUpload, { callbacks.onRetryUpload(it.id.toString()) }, { callbacks.onDismissUpload(it.id.toString()) }, itemModifier)
            }
            // Folders do not count toward content, so a folder that only holds subfolders shows
            // the empty view below its folder rows.
            if (!hasContent) {
                item { EmptyState(onStart = callbacks.onStartRecording) }
            } else if (mode == LibraryMode.RECENT) {
                // Recent mode shows the flat recent list and ignores documents and sections.
                items(state.recent.toList()) { item -> RecordingRow(item, callbacks, selection, itemModifier) }
            } else {
                items(state.documents) { document -> DocumentRow(document, callbacks, selection, itemModifier) }
                // Sections are flattened into one run of recording rows. The section groups
                // themselves are not drawn as headers here.
                sections.forEach { section ->
                    items(section.items) { item -> RecordingRow(item, callbacks, selection, itemModifier) }
                }
            }
            // The footer spinner is added as the last list item only while a page is loading.
            if (paging.loadingMore == true) {
                item { LoadingMore() }
            }
        }
    }
}

/**
 * A fixed loading layout: a title bar, two cards, a second title bar, then three cards, with no
 * scrolling.
 */
@Composable
fun LoadingSkeleton() {
    Column(modifier = Modifier.fillMaxSize().testTag("library-loading")) {
        SkeletonLine(64.dp)
        repeat(2) { SkeletonCard() }
        SkeletonLine(84.dp)
        repeat(3) { SkeletonCard() }
    }
}

/**
 * A bottom sheet with rename and delete entries. Delete uses the destructive tint, and each entry
 * calls its callback directly.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ItemSheet(target: LibrarySheetTarget, onDismiss: () -> Unit, onRename: () -> Unit, onDelete: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss, modifier = Modifier.testTag("library-item-sheet")) {
        LabeledIconButton(
            icon = Icons.Outlined.Edit,
            label = stringResource(id = R.string.library_rename),
            enabled = true,
            destructive = false,
            testTag = "library-item-rename",
            onClick = onRename,
        )
        LabeledIconButton(
            icon = Icons.Outlined.Delete,
            label = stringResource(id = R.string.library_delete),
            enabled = true,
            destructive = true,
            testTag = "library-item-delete",
            onClick = onDelete,
        )
    }
}

/**
 * A bottom sheet that renders the given access info through AccessSheetContent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccessSheet(target: LibraryAccessInfo, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss, modifier = Modifier.testTag("library-access-sheet")) {
        AccessSheetContent(access = target)
    }
}

/**
 * A round "+" button that opens a dropdown. The menu's open state is local to this composable, and
 * each entry closes the menu after calling its callback.
 */
@Composable
fun CreateMenu(documentsEnabled: Boolean, onCreateFolder: () -> Unit, onCreateDocument: () -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    Box {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primaryContainer)
                .clickable { expanded = true }
                .testTag("library-create"),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                Icons.Filled.Add,
                contentDescription = stringResource(id = R.string.library_create),
                modifier = Modifier.size(22.dp),
                tint = MaterialTheme.colorScheme.onPrimaryContainer,
            )
        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.testTag("library-create-menu"),
        ) {
            // The folder entry is always offered.
            DropdownMenuItem(
                text = { Text(stringResource(id = R.string.library_create_folder)) },
                onClick = { onCreateFolder(); expanded = false },
            )
            // The note entry appears only when documents are enabled.
            if (documentsEnabled) {
                DropdownMenuItem(
                    text = { Text(stringResource(id = R.string.library_create_note)) },
                    onClick = { onCreateDocument(); expanded = false },
                )
            }
        }
    }
}

/**
 * Confirmation for a bulk delete. The count is passed into the message string. Confirming does not
 * close the dialog by itself, so the caller must hide it.
 */
@Composable
fun DeleteDialog(
    count: Int,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(stringResource(id = R.string.library_delete))
            }
        },
        modifier = Modifier.testTag("library-delete-dialog"),
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(id = R.string.library_cancel)) }
        },
        title = { Text(stringResource(id = R.string.library_delete)) },
        text = { Text(stringResource(id = R.string.library_delete_recordings, count)) },
    )
}

/**
 * A name-entry dialog. Its text is held in remembered state, so it starts empty again each time
 * the dialog re-enters composition.
 */
@Composable
fun NewFolderDialog(onCreate: (String) -> Unit, onDismiss: () -> Unit) {
    var name by remember { mutableStateOf("") }
    // Leading and trailing spaces are stripped before the name is handed over. The confirm button
    // is always enabled, so input made only of spaces reaches onCreate as an empty string.
    val trimmed = name.trim()
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onCreate(trimmed) }) {
                Text(stringResource(id = R.string.library_create))
            }
        },
        modifier = Modifier.testTag("library-new-folder-dialog"),
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(id = R.string.library_cancel)) } },
        title = { Text(stringResource(id = R.string.library_new_folder)) },
        text = { OutlinedTextField(value = name, onValueChange = { name = it }, singleLine = true) },
    )
}

/**
 * A bottom bar with move and delete actions, shown only in selection mode. The selection parameter
 * is not read here.
 */
@Composable
fun SelectionActions(selection: LibrarySelection, onMove: () -> Unit, onDelete: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth().testTag("library-selection-actions"),
        color = MaterialTheme.colorScheme.surfaceVariant,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) {
            TextButton(onClick = onMove) { Text(stringResource(id = R.string.library_move)) }
            TextButton(onClick = onDelete) { Text(stringResource(id = R.string.library_delete)) }
        }
    }
}

/**
 * Formats a date as day plus full month name, adding the year only when it differs from the
 * current year. With an English locale, for example, 5 March 2023 shows as "5 March 2023" when the
 * current year is 2024, and as "5 March" within 2023.
 */
fun formatDate(date: LocalDate, locale: Locale): String {
    val month = date.month.getDisplayName(TextStyle.FULL, locale)
    val now = LocalDate.now()
    val includeYear = date.year != now.year
    return if (includeYear) "${date.dayOfMonth} $month ${date.year}" else "${date.dayOfMonth} $month"
}

/**
 * Gives a modifier the card look, and also marks selection. A selected card gets the
 * secondary-container fill with no visible border. An unselected card gets the surface fill with
 * an outline-variant border.
 */
@Composable
fun highlightModifier(modifier: Modifier, selected: Boolean): Modifier {
    val background = if (selected) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface
    val borderColor = if (selected) Color.Transparent else MaterialTheme.colorScheme.outlineVariant
    // The caller's modifier comes first, so its padding stays outside the card. Clipping comes
    // before the background, so the fill follows the rounded shape.
    return modifier
        .clip(CardShape)
        .background(background)
        .border(1.dp, borderColor, CardShape)
}

/**
 * A centered small spinner with a label, shown as the list footer while the next page loads.
 */
@Composable
fun LoadingMore() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 24.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(14.dp).testTag("library-loading-more"),
            color = MaterialTheme.colorScheme.primary,
            strokeWidth = 2.dp,
        )
        Spacer(Modifier.width(8.dp))
        Text(
            stringResource(id = R.string.library_loading_more),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
            lineHeight = 12.sp,
        )
    }
}

/**
 * The normal header: the mode switch at the start, and the create menu and settings button at the
 * end.
 */
@Composable
fun LibraryTopBar(
    mode: LibraryMode,
    documentsEnabled: Boolean,
    onCreateFolder: () -> Unit,
    onCreateDocument: () -> Unit,
    onModeChange: (LibraryMode) -> Unit,
    onSettings: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ModeSwitch(mode = mode, onSelect = onModeChange)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            CreateMenu(documentsEnabled, onCreateFolder, onCreateDocument)
            SettingsButton(onSettings)
        }
    }
}

/**
 * Two adjacent 40dp buttons forming one pill. The first is rounded only at its start and the
 * second only at its end.
 */
@Composable
fun ModeSwitch(mode: LibraryMode, onSelect: (LibraryMode) -> Unit) {
    Row(modifier = Modifier.height(40.dp).testTag("library-mode-switch")) {
        ModeOption(
            selected = mode == LibraryMode.RECENT,
            icon = Icons.Outlined.Schedule,
            label = stringResource(R.string.library_mode_recent),
            shape = RoundedCornerShape(topStart = 100.dp, bottomStart = 100.dp),
            testTag = "library-mode-recent",
            onClick = { onSelect(LibraryMode.RECENT) },
        )
        ModeOption(
            selected = mode == LibraryMode.FOLDERS,
            icon = Icons.Outlined.Folder,
            label = stringResource(R.string.library_mode_folders),
            shape = RoundedCornerShape(topEnd = 100.dp, bottomEnd = 100.dp),
            testTag = "library-mode-folders",
            onClick = { onSelect(LibraryMode.FOLDERS) },
        )
    }
}

/**
 * One half of the mode pill. The selected half uses the primary fill with an onPrimary icon, and
 * the other uses primaryContainer with a secondary tint. The label serves only as the icon's
 * content description.
 */
@Composable
fun ModeOption(
    selected: Boolean,
    icon: ImageVector,
    label: String,
    shape: RoundedCornerShape,
    testTag: String,
    onClick: () -> Unit,
) {
    val background = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.primaryContainer
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(shape)
            .background(background)
            .clickable(onClick = onClick)
            .testTag(testTag),
        contentAlignment = Alignment.Center,
    ) {
        val tint = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.secondary
        Icon(icon, label, modifier = Modifier.size(18.dp), tint = tint)
    }
}

/**
 * A full-width sheet entry with an icon above a small label. When destructive is set, both are
 * drawn in the error color.
 */
@Composable
fun LabeledIconButton(
    icon: ImageVector,
    label: String,
    enabled: Boolean,
    destructive: Boolean,
    testTag: String,
    onClick: () -> Unit,
) {
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().testTag(testTag),
        enabled = enabled,
        color = Color.Transparent,
    ) {
        val tint = if (destructive) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface
        Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.padding(8.dp)) {
            Icon(icon, null, modifier = Modifier.size(24.dp), tint = tint)
            Text(label, style = MaterialTheme.typography.labelSmall, color = tint)
        }
    }
}

/**
 * A bold section header with horizontal padding.
 */
@Composable
fun SectionTitle(text: String) {
    Text(
        text,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.5.sp,
        lineHeight = 24.sp,
    )
}

/**
 * A small colored pill for an upload status. Its content color comes straight from the palette
 * entry.
 */
@Composable
fun StatusText(text: String, pill: PillColors) {
    // Empty text draws nothing, not even the pill, which is how the Hidden upload state
    // disappears.
    if (text.isEmpty()) return
    Surface(shape = MaterialTheme.shapes.small, color = Color(pill.container.toULong())) {
        Text(
            text,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            style = MaterialTheme.typography.labelSmall,
            color = pill.content,
        )
    }
}

@Composable
fun HintText(text: String) {
    Text(
        text,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 12.sp,
        lineHeight = 16.8.sp,
    )
}

/**
 * Secondary metadata kept to one line and cut with an ellipsis when it is too long.
 */
@Composable
fun MetaText(text: String, modifier: Modifier = Modifier) {
    Text(
        text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 14.sp,
        letterSpacing = 0.25.sp,
        lineHeight = 20.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/**
 * A single-line label that starts with a lock icon when the item is locked.
 */
@Composable
fun LabelRow(label: String, locked: Boolean) {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        if (locked) {
            Icon(
                Icons.Filled.Lock,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        Text(
            label,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 16.sp,
            letterSpacing = 0.5.sp,
            lineHeight = 24.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * A filled check when the item is selected and an empty circle otherwise, both at 22dp.
 */
@Composable
fun SelectionIcon(selected: Boolean) {
    val icon = if (selected) Icons.Filled.CheckCircle else Icons.Outlined.RadioButtonUnchecked
    val tint = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
    Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = tint)
}

/**
 * The overflow "more" button used by row cards. It is 48dp by default and 40dp when compact, which
 * FolderRow uses.
 */
@Composable
fun ActionTrigger(
    onClick: () -> Unit,
    enabled: Boolean = true,
    testTag: String,
    compact: Boolean = false,
) {
    val size = if (compact) 40.dp else 48.dp
    IconButton(
        onClick = onClick,
        modifier = Modifier.size(size).padding(end = 0.dp).testTag(testTag),
        enabled = enabled,
    ) {
        Icon(Icons.Filled.MoreVert, contentDescription = null)
    }
}

/**
 * The folder path as a row of crumbs separated by slashes. Every crumb except the last is
 * clickable and navigates to that segment. The last crumb stands for the current folder.
 */
@Composable
fun Breadcrumbs(segments: List<BreadcrumbSegment>, onNavigate: (BreadcrumbSegment) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp, 6.dp, 20.dp, 4.dp)
            .testTag("library-breadcrumb"),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        segments.forEachIndexed { index, segment ->
            if (index > 0) {
                // A separator goes before each crumb except the first.
                Text(
                    "/",
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
                    fontSize = 12.sp,
                    lineHeight = 16.8.sp,
                )
            }
            val isLast = index == segments.size - 1
            // A crumb without a name shows the "all recordings" string. Its test tag uses "root"
            // when the id is null.
            val label = segment.name ?: stringResource(R.string.library_all_recordings)
            var crumbModifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .testTag("library-crumb-${segment.id ?: "root"}")
            // Only the last crumb is left without a click handler, and it is drawn bold in the
            // stronger color.
            if (!isLast) {
                crumbModifier = crumbModifier.clickable { onNavigate(segment) }
            }
            Text(
                label,
                modifier = crumbModifier,
                color = if (isLast) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
                fontWeight = if (isLast) FontWeight.Bold else FontWeight.SemiBold,
                lineHeight = 16.8.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * Draws one note as a card, with the same selection, lock and overflow behavior as RecordingRow.
 * The key here is a DocumentSnapshot, so recordings and notes can both sit in one selection set.
 */
@Composable
fun DocumentRow(
    document: DocumentRowItem,
    callbacks: LibraryCallbacks,
    selection: LibrarySelection,
    modifier: Modifier,
) {
    val key = DocumentSnapshot(document.id)
    val selected = key in selection.selected
    val locale = LocalConfiguration.current.locales[0]
    val dateText = document.date?.let { formatDate(it, locale) }
    var metaText = document.timeText
    if (dateText != null) {
        metaText = if (metaText.isNotEmpty()) "$dateText, $metaText" else dateText
    }
    Row(highlightModifier(modifier, selected), verticalAlignment = Alignment.CenterVertically) {
        // The click rules match RecordingRow: a long press toggles selection, and a plain click
        // toggles only in selection mode, otherwise opening the note.
        Row(
            modifier = Modifier
                .weight(1f)
                .combinedClickable(
                    enabled = !document.locked,
                    onLongClick = { callbacks.onToggleSelection(key) },
                    onClick = {
                        if (selection.active) callbacks.onToggleSelection(key) else callbacks.onOpenDocument(document)
                    },
                )
                .padding(16.dp, 16.dp, 4.dp, 16.dp)
                .testTag("library-document-${document.id}"),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (selection.active) {
                SelectionIcon(selected = selected)
            }
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                LabelRow(label = document.title, locked = document.locked)
                // The meta row is skipped when both the date-time text and the subtitle are empty,
                // so the card shrinks to just the title.
                if (metaText.isNotEmpty() || document.subtitle.isNotEmpty()) {
                    Row(
                        modifier = Modifier.heightIn(min = 20.dp),
                        horizontalArrangement = Arrangement.spacedBy(20.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (metaText.isNotEmpty()) {
                            MetaText(text = metaText)
                        }
                        if (document.subtitle.isNotEmpty()) {
                            // With fill set to false, the subtitle takes only the space it needs
                            // and is cut with an ellipsis. It cannot push the date-time text out
                            // of the row.
                            MetaText(text = document.subtitle, modifier = Modifier.weight(1f, fill = false))
                        }
                    }
                }
            }
        }
        ActionTrigger(
            onClick = { callbacks.onDocumentActions(key) },
            enabled = !document.locked,
            testTag = "library-document-actions-${document.id}",
        )
    }
}

/**
 * A folder card that always uses the unselected look. A tap opens the folder, while a long press
 * or the compact overflow button both call onActions.
 */
@Composable
fun FolderRow(
    folder: FolderItem,
    onOpen: (FolderItem) -> Unit,
    onActions: (FolderItem) -> Unit,
    modifier: Modifier,
) {
    Row(
        highlightModifier(modifier.heightIn(min = 56.dp), selected = false),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier
                .weight(1f)
                .combinedClickable(onLongClick = { onActions(folder) }, onClick = { onOpen(folder) })
                .padding(16.dp, 8.dp, 4.dp, 8.dp)
                .testTag("library-folder-${folder.id}"),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                Icons.Outlined.Folder,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onPrimaryContainer,
            )
            Text(
                folder.name,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontSize = 16.sp,
                letterSpacing = 0.5.sp,
                lineHeight = 24.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        ActionTrigger(
            onClick = { onActions(folder) },
            testTag = "library-folder-actions-${folder.id}",
            compact = true,
        )
    }
}

/**
 * Draws an upload that has not finished, with a localized status pill and, while the size is
 * known, a progress bar. Failed uploads also show an error line and retry and dismiss buttons.
 */
@Composable
fun InflightRecordingRow(
    upload: InflightRecording,
    onOpen: (InflightRecording) -> Unit,
    onRetry: (InflightRecording) -> Unit,
    onDismiss: (InflightRecording) -> Unit,
    modifier: Modifier,
) {
    val state = upload.state
    // Non-null only for the Failed state. It selects the failed palette and the error block
    // further down.
    val failed = state as? UploadState.Failed
    // The card can be tapped only once serverId is non-zero. Before that, tapping does nothing.
    Column(
        modifier = highlightModifier(modifier, selected = false)
            .clickable(enabled = upload.serverId != 0L) { onOpen(upload) }
            .padding(16.dp)
            .testTag("library-inflight-${upload.id}"),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                upload.title,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                letterSpacing = 0.5.sp,
                lineHeight = 24.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.width(12.dp))
            // Scheduled reuses the pending text. Processing uses the library's processing string
            // rather than an upload string.
            val statusText = when (state) {
                UploadState.Pending -> stringResource(R.string.upload_state_pending)
                UploadState.Started -> stringResource(R.string.upload_state_started)
                // A total size of zero or less shows the indeterminate text and no percentage,
                // which also keeps the division from running. For example, 64000 of 128000 bytes
                // shows 50, and the result is clamped to 0..100.
                UploadState.Uploading -> if (upload.totalBytes <= 0L) {
                    stringResource(R.string.upload_state_uploading_indeterminate)
                } else {
                    stringResource(
                        R.string.upload_state_uploading_with_pct,
                        (upload.uploadedBytes * 100L / upload.totalBytes).coerceIn(0L, 100L).toInt(),
                    )
                }
                UploadState.Uploaded -> stringResource(R.string.upload_state_uploaded)
                UploadState.Processing -> stringResource(R.string.library_status_processing)
                is UploadState.Failed -> stringResource(R.string.upload_state_failed)
                // An empty status makes StatusText draw nothing.
                UploadState.Hidden -> ""
                is UploadState.Scheduled -> stringResource(R.string.upload_state_pending)
            }
            val palette = LocalStatusPalette.current
            // Processing gets the processing colors, Failed gets the failed colors, and every
            // other state uses neutral.
            StatusText(
                statusText,
                if (state == UploadState.Processing) palette.processing else if (failed != null) palette.failed else palette.neutral,
            )
        }
        // The bar is drawn only while uploading with a known total, the same condition the
        // percentage text uses.
        if (state is UploadState.Uploading && upload.totalBytes > 0L) {
            // The progress goes through a whole-number percent, so it moves in 1% steps. For
            // example, 64000 of 128000 bytes gives 50, which becomes 0.5f.
            val progress = (upload.uploadedBytes * 100L / upload.totalBytes).coerceIn(0L, 100L).toInt() / 100f
            Spacer(Modifier.height(8.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(3.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant),
            ) {
                Box(
                    Modifier
                        .fillMaxWidth(progress)
                        .height(3.dp)
                        .background(MaterialTheme.colorScheme.primary),
                )
            }
        }
        if (failed != null) {
            // An unknown error string is shown as is. An empty error falls back to the
            // missing-audio-file text.
            Spacer(Modifier.height(6.dp))
            // Known error codes and messages are shown as localized text.
            val errorText = when (upload.error) {
                "audio file too small to recover" -> stringResource(R.string.error_audio_too_small_to_recover)
                "server already considers this complete" -> stringResource(R.string.error_server_already_complete)
                "SERVER_RECORDING_GONE" -> stringResource(R.string.error_server_recording_gone)
                "Local recording files missing on disk" -> stringResource(R.string.error_audio_file_missing)
                "SERVER_RECORDING_FAILED" -> stringResource(R.string.error_server_recording_failed)
                else -> upload.error.ifEmpty { stringResource(R.string.error_audio_file_missing) }
            }
            // The error text can take two lines before it is cut with an ellipsis.
            Text(
                errorText,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
                lineHeight = 16.8.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Spacer(Modifier.height(4.dp))
            // The retry and dismiss buttons pass the whole upload to their callbacks.
            // LibraryContent turns it into its id string.
            Row(horizontalArrangement = Arrangement.spacedBy(14.dp)) {
                TextButton(
                    onClick = { onRetry(upload) },
                    modifier = Modifier.testTag("library-inflight-retry-${upload.id}"),
                    contentPadding = PaddingValues(0.dp, 4.dp, 0.dp, 4.dp),
                ) {
                    Text(stringResource(R.string.library_retry))
                }
                TextButton(
                    onClick = { onDismiss(upload) },
                    modifier = Modifier.testTag("library-inflight-dismiss-${upload.id}"),
                    contentPadding = PaddingValues(0.dp, 4.dp, 0.dp, 4.dp),
                ) {
                    Text(stringResource(R.string.library_dismiss))
                }
            }
        }
    }
}
