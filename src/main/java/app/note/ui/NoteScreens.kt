/*
 * Lays out the note detail and note editor screens in Compose. Each route function gets a Hilt
 * view model, starts its load once on entering composition, collects its state flow and passes
 * that state with view-model callbacks to a stateless screen function. The editor screen sends
 * every back action through one handler, which opens a discard dialog while EditingState reports
 * unsaved changes, and it shows a snackbar when a save fails. A collapsible meta section edits the
 * name and picks a folder from a FolderOption list, which flattenFolders builds from a folder tree
 * in depth-first order with nesting depths.
 */
package app.note.ui

import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.chat.FolderNode
import app.chat.FolderTreeRoot
import bars.TopBarLambdas
import components.ComponentLambdas
import dialogs.ConfirmDialog
import panes.PaneLambdas
import ru.valvitro.recorder.R

object NoteScreens {
    @JvmField
    val META_FOLDER_PICKER_LAMBDA: ComposableLambda =
        composableLambdaInstance(-2109875344, false, ComponentLambdas(29))

    @JvmField
    val NOTE_SCREEN_LAMBDA_0: ComposableLambda = composableLambdaInstance(98352318, false, NoteScreenLambdas(0))

    @JvmField
    val NOTE_SCREEN_LAMBDA_1: ComposableLambda = composableLambdaInstance(1789460973, false, NoteScreenLambdas(1))

    @JvmField
    val NOTE_SCREEN_LAMBDA_2: ComposableLambda = composableLambdaInstance(-891712179, false, NoteScreenLambdas(2))

    @JvmField
    val NOTE_SCREEN_LAMBDA_3: ComposableLambda = composableLambdaInstance(-1402085724, false, NoteScreenLambdas(3))

    /**
     * NoteMetaSection uses this as the label of the name field.
     */
    @JvmField
    val META_SECTION_LAMBDA: ComposableLambda = composableLambdaInstance(652672892, false, NoteScreenLambdas(4))

    /** The editor's back icon as the note screens' other callers name it (app/encryption ScreenLambda kind 14). */
    @JvmField
    val EDITOR_ROUTE_LAMBDA: ComposableLambda = NOTE_SCREEN_LAMBDA_2

    /** Read by app/di's FlagsComponent to load this class with the others (its value is not used). */
    const val lazyKey: Int = 0

    @Composable
    @JvmStatic
    fun MetaFolderSection(
        folders: List<FolderOption>,
        selectedFolderId: Long?,
        enabled: Boolean,
        onSelect: (Long?) -> Unit,
    ) {
        // The open/closed flag lives only here and is remembered across recompositions. It resets
        // to closed whenever this section leaves composition, for example when NoteMetaSection
        // collapses.
        val expanded = remember { mutableStateOf(false) }
        val defaultName = stringResource(R.string.note_meta_folder_default)
        // The default name is used when selectedFolderId is null or matches no listed folder. For
        // example, with folders [3 "Work"] and selectedFolderId 7, the button shows the default
        // name.
        val selectedName = folders.firstOrNull { selectedFolderId != null && it.id == selectedFolderId }?.name
            ?: defaultName
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.note_meta_folder),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )
            // The Box is the menu's parent, so the DropdownMenu opens anchored to the button.
            Box {
                TextButton(
                    onClick = { expanded.value = true },
                    modifier = Modifier.testTag("note-meta-folder"),
                    enabled = enabled,
                ) {
                    Text(selectedName)
                }
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                ) {
                    // The first entry always reports null, meaning no folder, and uses the same
                    // default label that the button shows for that case.
                    DropdownMenuItem(
                        text = { Text(defaultName) },
                        onClick = {
                            onSelect(null)
                            expanded.value = false
                        },
                    )
                    // Items keep the order of the folders list, so a list built by flattenFolders
                    // appears parents-first. Each click reports the id and then closes the menu.
                    folders.forEach { folder ->
                        DropdownMenuItem(
                            text = { Text(folder.name) },
                            onClick = {
                                onSelect(folder.id)
                                expanded.value = false
                            },
                        )
                    }
                }
            }
        }
    }

    @Composable
    @JvmStatic
    fun NoteDetailRoute(noteId: Long, onBack: () -> Unit, onEdit: (Long) -> Unit) {
        val viewModel: NoteDetailViewModel = hiltViewModel()
        // Keyed on Unit, so load runs once each time the route enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) { viewModel.load(noteId) }
        val state by viewModel.state.collectAsState()
        NoteDetailScreen(
            state = state,
            onBack = onBack,
            onEdit = { onEdit(noteId) },
            onRetry = viewModel::onRetry,
        )
    }

    @Composable
    @JvmStatic
    fun NoteDetailScreen(state: NoteDetailState, onBack: () -> Unit, onEdit: () -> Unit, onRetry: () -> Unit) {
        // Any state other than NoteDetailLoaded, such as loading or an error, becomes null, and
        // the top bar receives that null as it is.
        val loaded = state as? NoteDetailLoaded
        Scaffold(
            modifier = Modifier.testTag("note-detail-screen"),
            topBar = { TopBarLambdas(loaded, onBack, onEdit, 11).invoke(currentComposer, 0) },
        ) { padding ->
            PaneLambdas(state, onBack, onRetry, 3).invoke(padding, currentComposer, 0)
        }
    }

    @Composable
    @JvmStatic
    fun NoteEditorRoute(noteId: Long?, folderId: Long?, onBack: () -> Unit, onSaved: (Long) -> Unit) {
        val viewModel: NoteEditorViewModel = hiltViewModel()
        // Either id may be null; both are passed to the view model unchanged.
        LaunchedEffect(Unit) { viewModel.load(noteId, folderId) }
        // This runs beside the load effect, and the collection lasts as long as the route stays
        // composed. Each id emitted by saved is passed to onSaved.
        LaunchedEffect(Unit) { viewModel.saved.collect { onSaved(it) } }
        val state by viewModel.state.collectAsState()
        NoteEditorScreen(
            state = state,
            onBack = onBack,
            onTextChanged = viewModel::onTextChanged,
            onSave = viewModel::onSave,
            onRetryLoad = viewModel::onRetryLoad,
            onNameChanged = viewModel::onNameChanged,
            onFolderSelected = viewModel::onFolderSelected,
        )
    }

    @Composable
    @JvmStatic
    fun NoteEditorScreen(
        state: NoteEditorState,
        onBack: () -> Unit,
        onTextChanged: (String) -> Unit,
        onSave: () -> Unit,
        onRetryLoad: () -> Unit,
        onNameChanged: (String) -> Unit = {},
        onFolderSelected: (Long?) -> Unit = {},
    ) {
        // Non-editing states give null here, so hasUnsavedChanges is false and back leaves at
        // once.
        val editing = state as? EditingState
        val hasUnsavedChanges = editing != null && editing.hasUnsavedChanges
        val showDiscardDialog = remember { mutableStateOf(false) }
        val snackbarHostState = remember { SnackbarHostState() }
        // Leaving with unsaved changes asks for confirmation first.
        val handleBack: () -> Unit = {
            if (hasUnsavedChanges) {
                showDiscardDialog.value = true
            } else {
                onBack()
            }
        }
        // Always enabled, so system back never takes its default path and always goes through
        // handleBack.
        BackHandler(enabled = true) { handleBack() }
        // The text is resolved during composition because stringResource cannot be called inside
        // the effect's coroutine.
        val saveErrorMessage = stringResource(R.string.note_save_error)
        // Keyed on saveFailed, so a snackbar appears when the flag turns true. Staying true across
        // recompositions does not restart the effect. For example, false→true shows one snackbar,
        // true→true shows none, and true→false→true shows another. A key change cancels a pending
        // showSnackbar.
        LaunchedEffect(editing?.saveFailed) {
            if (editing?.saveFailed == true) {
                snackbarHostState.showSnackbar(saveErrorMessage)
            }
        }
        Scaffold(
            modifier = Modifier.testTag("note-editor-screen"),
            topBar = { TopBarLambdas(handleBack, editing, onSave).invoke(currentComposer, 0) },
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { padding ->
            NoteEditorContent(state, onRetryLoad, onNameChanged, onFolderSelected, onTextChanged)
                .invoke(padding, currentComposer, 0)
        }
        // The dialog sits outside the Scaffold and is composed only while the flag is set.
        if (showDiscardDialog.value) {
            ConfirmDialog(
                stringResource(R.string.note_discard_title),
                stringResource(R.string.note_discard_body),
                stringResource(R.string.note_discard_confirm),
                stringResource(R.string.note_discard_dismiss),
                {
                    // The flag is cleared before onBack, so the dialog does not stay up if this
                    // screen remains composed after navigating.
                    showDiscardDialog.value = false
                    onBack()
                },
                { showDiscardDialog.value = false },
            )
        }
    }

    @Composable
    @JvmStatic
    fun NoteMetaSection(editing: EditingState, onNameChanged: (String) -> Unit, onFolderSelected: (Long?) -> Unit) {
        val expanded = remember { mutableStateOf(false) }
        Column(modifier = Modifier.fillMaxWidth().testTag("note-meta")) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { expanded.value = !expanded.value }
                    .padding(horizontal = 20.dp, vertical = 12.dp)
                    .testTag("note-meta-toggle"),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.note_meta_section),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // The collapsed header previews the current name.
                    if (!expanded.value && !editing.name.isBlank()) {
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(
                            text = editing.name,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    imageVector = if (expanded.value) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                    contentDescription = stringResource(
                        if (expanded.value) R.string.note_meta_collapse else R.string.note_meta_expand
                    ),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            if (expanded.value) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 4.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Both the name field and the folder picker are disabled during a save, so
                    // neither value can change while it is in progress.
                    val enabled = !editing.isSaving
                    OutlinedTextField(
                        value = editing.name,
                        onValueChange = onNameChanged,
                        modifier = Modifier.fillMaxWidth().testTag("note-meta-name"),
                        enabled = enabled,
                        label = { META_SECTION_LAMBDA(currentComposer, 0) },
                        singleLine = true,
                    )
                    // The folder picker is composed only while the section is expanded, so its
                    // menu state resets each time the section collapses.
                    MetaFolderSection(editing.folders, editing.folderId, enabled, onFolderSelected)
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
            // A 1dp divider closes the section whether it is expanded or collapsed.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(MaterialTheme.colorScheme.outlineVariant, RectangleShape)
            )
        }
    }

    @Composable
    @JvmStatic
    fun NoteTextField(text: String, enabled: Boolean, onTextChanged: (String) -> Unit) {
        // The style starts from the ambient LocalTextStyle. The placeholder reuses it with a muted
        // color so its glyphs line up with typed text.
        val textStyle = LocalTextStyle.current.copy(
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 16.sp,
            lineHeight = 24.sp,
        )
        Box(modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp, vertical = 16.dp)) {
            // BasicTextField has no placeholder of its own. This Text is drawn first, under the
            // field in the same padded Box, and only while the text is empty.
            if (text.isEmpty()) {
                Text(
                    text = stringResource(R.string.note_editor_placeholder),
                    style = textStyle.copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
                )
            }
            BasicTextField(
                value = text,
                onValueChange = onTextChanged,
                modifier = Modifier.fillMaxSize().testTag("note-editor-field"),
                enabled = enabled,
                textStyle = textStyle,
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            )
        }
    }

    /** Appends [node] and its descendants depth-first, each with its nesting depth. */
    @JvmStatic
    fun flattenFolders(out: ArrayList<FolderOption>, tree: FolderTreeRoot, node: FolderNode, depth: Int) {
        // Each node is added before its children (pre-order). For a root A with children B and C,
        // where B has child D, out gains A0, B1, D2, C1.
        out.add(FolderOption(node.id, node.name, depth))
        // Child ids missing from nodesById are skipped, and so is everything below them.
        val children = node.childIds.mapNotNull { tree.nodesById[it] }
        for (child in children) {
            flattenFolders(out, tree, child, depth + 1)
        }
    }
}
