// common.FolderPickerDialog, SettingsButton and StatusChip, missing from the tree: the shared pieces
// LibraryComposablesKt draws (the move sheet's folder picker, the top bar's settings button, a
// recording's status pill), written from their callers.
package common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.brand.PillColor
import app.chat.FolderNode
import app.chat.RecordingState
import ru.valvitro.recorder.R
import theme.LocalStatusPalette

/**
 * The folder picker: the open folder's subfolders (the top level when none is open), up one level, a
 * new folder here (an empty name shows the refusal), and the confirm button that picks the open folder.
 */
@Composable
fun FolderPickerDialog(
    picker: FolderPickerState,
    onDismiss: () -> Unit,
    onOpenFolder: (Long?) -> Unit,
    onBack: (Long?) -> Unit,
    onCreateFolder: (String?) -> Unit,
    onConfirm: (Long?) -> Unit,
    creatingOnly: Boolean,
) {
    // Only FolderNode entries count, so any other entry in picker.folders is dropped. ids holds
    // every known folder id and is used to tell real parents from dangling ones.
    val nodes = picker.folders.filterIsInstance<FolderNode>()
    val ids = nodes.map { it.folderId }.toSet()
    // A null value means the top level. For example, with A (parent null), B (parent 7, not in
    // ids) and C (parent A), the top level lists A and B, and opening A lists C.
    val open = picker.currentFolderId
    // The top level holds the nodes whose parent is not in the tree.
    val children = nodes.filter { if (open == null) it.parentId == null || it.parentId !in ids else it.parentId == open }
    // The typed name survives recomposition, starts empty and is not cleared after a create.
    var name by remember { mutableStateOf("") }
    // The title is the open folder's name, or the top-level string when nothing is open or no node
    // has the open id.
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier.testTag("library-folder-picker"),
        title = { Text(nodes.firstOrNull { it.folderId == open }?.name ?: stringResource(R.string.library_top_level)) },
        text = {
            Column {
                if (open != null) {
                    // Up goes to the open folder's parent, and a parent id that is not in ids
                    // becomes null. So a folder listed at the top level because of a dangling
                    // parent goes back to the top level.
                    Text("..", Modifier.fillMaxWidth().clickable { onBack(nodes.firstOrNull { it.folderId == open }?.parentId?.takeIf { it in ids }) }.padding(8.dp).testTag("library-picker-up"))
                }
                // Tapping a child passes its id to onOpenFolder; the dialog itself does not change
                // currentFolderId.
                children.forEach { node ->
                    Text(node.name, Modifier.fillMaxWidth().clickable { onOpenFolder(node.folderId) }.padding(8.dp).testTag("library-picker-folder-${node.folderId}"))
                }
                // onCreateFolder(null) is the call without a name. onCreateFolder(name) passes the
                // typed text as it stands, even when that text is empty.
                if (picker.creatingFolder) {
                    OutlinedTextField(value = name, onValueChange = { name = it }, singleLine = true, modifier = Modifier.testTag("library-picker-name"))
                    // Any non-null createFolderError shows the fixed empty-name message, not the
                    // error text itself.
                    if (picker.createFolderError != null) {
                        Text(stringResource(R.string.library_folder_name_empty), color = MaterialTheme.colorScheme.error)
                    }
                    TextButton(onClick = { onCreateFolder(name) }, enabled = !picker.busy, modifier = Modifier.testTag("library-picker-create")) {
                        Text(stringResource(R.string.library_create))
                    }
                } else {
                    TextButton(onClick = { onCreateFolder(null) }, modifier = Modifier.testTag("library-picker-new")) {
                        Text(stringResource(R.string.library_new_folder))
                    }
                }
            }
        },
        confirmButton = {
            if (!creatingOnly) {
                // Confirm passes the open id, so null picks the top level. The button is left out
                // when creatingOnly is true and is disabled while picker.busy is true.
                TextButton(onClick = { onConfirm(open) }, enabled = !picker.busy, modifier = Modifier.testTag("library-picker-confirm")) {
                    Text(stringResource(R.string.library_move_here))
                }
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.library_cancel)) } },
    )
}

/**
 * An icon button tagged for tests whose content description comes from a string resource.
 */
@Composable
fun SettingsButton(onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = Modifier.testTag("library-settings")) {
        Icon(Icons.Outlined.Settings, contentDescription = stringResource(R.string.library_settings))
    }
}

/** A recording's status as a pill in app/brand's status colours; an unknown status shows none. */
@Composable
fun StatusChip(status: RecordingState) {
    val palette = LocalStatusPalette.current
    // Each status maps to a label resource and a PillColor. UPLOADING and UPLOAD_COMPLETE share
    // the uploading pair.
    val (label, pill: PillColor) = when (status) {
        RecordingState.DRAFT -> R.string.library_status_draft to palette.draft
        RecordingState.RECORDING -> R.string.library_status_recording to palette.recording
        RecordingState.UPLOADING, RecordingState.UPLOAD_COMPLETE -> R.string.library_status_uploading to palette.uploading
        RecordingState.POST_PROCESSING -> R.string.library_status_processing to palette.processing
        RecordingState.COMPLETED -> R.string.library_status_done to palette.done
        RecordingState.PROCESSING_BLOCKED -> R.string.library_status_blocked to palette.blocked
        RecordingState.ERROR -> R.string.library_status_error to palette.error
        // An UNKNOWN status returns before anything is drawn.
        RecordingState.UNKNOWN -> return
    }
    // Color(ULong) reads container and onContainer as Compose's packed colour values, not as ARGB
    // ints.
    Surface(shape = MaterialTheme.shapes.small, color = Color(pill.container.toULong())) {
        Text(
            stringResource(label),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            color = Color(pill.onContainer.toULong()),
            fontSize = 12.sp,
        )
    }
}
