/*
 * Draws the recording detail screen's chrome with Compose: a top bar, a header with breadcrumb,
 * title, live and stalled markers above the player, a tab row built from DetailTab, and a
 * folder-picker dialog. The only local state is the scrubber's drag value. Everything else shown
 * comes from LoadedState or MoveSheet, and each tap goes straight to a callback. Test tags on each
 * piece let UI tests find it.
 */
package app.document2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.state.MoveSheet

// Written from their callers in RecordingDetailContent.kt (the tree lacks them): the detail's top bar, its header
// (title, folder path, the player with its scrubber and speed), the tab row and the move sheet.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecordingDetailTopBar(callbacks: RecordingDetailCallbacks, state: DetailMode, onDelete: () -> Unit) {
    // The title slot is empty. Actions appear only once the state is a LoadedState, so Loading,
    // NotFound and Error show just the back button.
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = { callbacks.appBar.onRequestBack.invoke() }, modifier = Modifier.testTag("detail-back")) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = { if (state is LoadedState) showActions(callbacks.appBar, onDelete) },
    )
}

@Composable
fun RecordingDetailHeader(state: LoadedState, isLive: Boolean, callbacks: RecordingDetailCallbacks) {
    val recording = state.recording
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag("detail-header")) {
        if (state.breadcrumbSegments.isNotEmpty()) {
            // Folder names are joined with " / ", so segments A and B read "A / B". An empty path
            // draws no line at all.
            Text(state.breadcrumbSegments.joinToString(" / ") { it.name }, fontSize = 12.sp)
        }
        // A null label shows as empty text, so the title row keeps its place.
        Text(recording.label ?: "", fontSize = 22.sp, fontWeight = FontWeight.Bold, modifier = Modifier.testTag("detail-title"))
        if (isLive) Text("●", modifier = Modifier.testTag("detail-live"))
        // The stalled notice appears only while the flag is set, and its retry goes to
        // onRetryStalled.
        if (state.updatesStalled) showPollingStalled { callbacks.onRetryStalled.invoke() }
        PlayerRow(state.playback, state.audioState, callbacks.player)
    }
}

/** The player: play/pause, the scrubber (seeks when released) and the speed button. */
@Composable
private fun PlayerRow(playback: PlaybackState, audio: AudioSourceState, player: PlayerCallbacks) {
    // Without Ready audio no player is drawn. Only FailedState offers a retry button; any other
    // state shows nothing here.
    if (audio !is Ready) {
        if (audio == FailedState) {
            TextButton(onClick = { player.onRetryAudio.invoke() }, modifier = Modifier.testTag("detail-audio-retry")) { Text("↻") }
        }
        return
    }
    // Holds the slider fraction while the thumb is dragged. Null means the slider follows the
    // playback position.
    val dragging = remember { mutableStateOf<Float?>(null) }
    // Clamping to at least 1 keeps an unknown or zero duration from dividing by zero; the fraction
    // is then clamped to 1.
    val duration = playback.durationMs.coerceAtLeast(1L)
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.testTag("detail-player")) {
        TextButton(onClick = { player.onPlayPause.invoke() }, modifier = Modifier.testTag("detail-play")) {
            Text(if (playback.isPlaying) "❚❚" else "▶")
        }
        // Example: position 30000 of 120000 shows 0.25. Dragging to 0.5 and releasing seeks to
        // 60000 ms, then clears the drag value so the slider follows playback again.
        Slider(
            value = dragging.value ?: (playback.positionMs.toFloat() / duration).coerceIn(0f, 1f),
            onValueChange = { dragging.value = it },
            onValueChangeFinished = {
                val fraction = dragging.value
                dragging.value = null
                if (fraction != null) player.onSeek.invoke((fraction * duration).toLong())
            },
            modifier = Modifier.weight(1f).testTag("detail-scrubber"),
        )
        TextButton(onClick = { player.onSetSpeed.invoke() }, modifier = Modifier.testTag("detail-speed")) {
            // Shows the speed value followed by x, for example 1.5 becomes "1.5x".
            Text("${playback.speed}x")
        }
    }
}

@Composable
fun DetailTabRow(state: LoadedState, callbacks: RecordingDetailCallbacks) {
    // The selected index is the enum ordinal, and tabs are laid out in values() order. Reordering
    // DetailTab therefore reorders the tabs and keeps the selection in step.
    TabRow(selectedTabIndex = state.selectedTab.ordinal, modifier = Modifier.testTag("detail-tabs")) {
        for (tab in DetailTab.values()) {
            // Each tab's tag is built from its name, for example TRANSCRIPT becomes
            // "detail-tab-transcript".
            Tab(
                selected = tab == state.selectedTab,
                onClick = { callbacks.onTabSelected.invoke(tab) },
                text = { Text(tab.name.lowercase()) },
                modifier = Modifier.testTag("detail-tab-${tab.name.lowercase()}"),
            )
        }
    }
}

/** The folders a recording can move to; a pick moves it. */
@Composable
fun MoveFolderSheet(sheet: MoveSheet, onDismiss: () -> Unit, onPick: (Long?) -> Unit) {
    // There is no confirm button, because tapping a folder row is the choice. The dialog closes
    // through the dismiss button or onDismissRequest.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text("✕") } },
        text = {
            Column {
                for (target in sheet.folders) {
                    // A null folderId is the top level and shows a string resource. Indent is 12
                    // dp per level, so level 2 gets 24 dp. Rows take no taps when the target is
                    // disabled or the sheet is busy.
                    Text(
                        if (target.folderId == null) androidx.compose.ui.res.stringResource(ru.valvitro.recorder.R.string.library_top_level) else target.name,
                        modifier = Modifier.padding(start = (target.level * 12).dp, top = 8.dp, bottom = 8.dp)
                            .clickable(enabled = target.enabled && !sheet.busy) { onPick(target.folderId) },
                    )
                }
            }
        },
        modifier = Modifier.testTag("detail-move-sheet"),
    )
}
