// Written from their caller (recorder/RecordingScreens.kt, the Record tab): the types and composables it names that the
// tree does not hold. HomeActions carries the screen's handlers; ComposerActions is LiveComposerCallbacks (the same five
// composer callbacks); micGranted/notificationsGranted are PermissionState's two flags under the screen's names.
// ComposerMessages/ComposerInput are the live feed and its composer (the Java build of the same two is
// recorder/LiveComposables.renderFeed/renderComposer, still out of the build); CompactRecordingBar is the one-line bar
// shown when the tab is collapsed, made of the screen's own elapsed time and controls.
package recorder

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.key
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.valvitro.recorder.R

data class HomeActions(
    val onRecordClick: () -> Unit,
    val onStop: () -> Unit,
    val onPause: () -> Unit,
    val onResume: () -> Unit,
    val onCancelConfirmed: () -> Unit,
    val onRecordDeviceSoundsToggled: (Boolean) -> Unit,
    val onHeadsetModeToggled: (Boolean) -> Unit,
    val onOpenSettings: () -> Unit,
    val onOpenRecordings: () -> Unit,
    val composer: ComposerActions,
    val onRequestPermissions: () -> Unit = {},
)

typealias ComposerActions = LiveComposerCallbacks

/** The composer's state, as the placeholder builds it: the live feed state (its composer fields). */
typealias ComposerState = LiveFeedState

enum class RecordButtonState { IDLE, RECORDING }

/** One bar of the recording waveform: its height share and its shimmer period. */
data class WaveformBar(val heightFraction: Float, val periodMillis: Float)

val PermissionState.micGranted: Boolean get() = recordAudioGranted
val PermissionState.notificationsGranted: Boolean get() = postNotificationsGranted

@Composable
fun CompactRecordingBar(
    startedAtMillis: Long?,
    paused: Boolean,
    status: String,
    controlsEnabled: Boolean,
    onClick: () -> Unit,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onStop: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp)
            .testTag("compact-recording-bar"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(status, style = MaterialTheme.typography.labelMedium)
            if (startedAtMillis != null) RunningElapsedTime(startedAtMillis, paused, compact = true)
        }
        Spacer(Modifier.width(8.dp))
        RecordingControls(paused, controlsEnabled, onPause, onResume, onStop, compact = true)
    }
}

/** The live feed: transcript segments, the user's notes and questions with their answers, in time order. */
@Composable
internal fun ComposerMessages(feed: LiveFeedState, modifier: Modifier) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()).testTag("live-feed"),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        for (item in feed.items) key(item.key) {
            val itemModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
            when (item) {
                is SegmentItem -> Text(item.text, itemModifier.testTag("live-segment"))
                is NoteItem -> Text(item.text, itemModifier.testTag("live-note"), color = MaterialTheme.colorScheme.primary)
                is AskItem -> Column(itemModifier.testTag("live-ask")) {
                    Text(item.question, style = MaterialTheme.typography.titleSmall)
                    Text(
                        if (item.failed) stringResource(R.string.composer_answer_failed) else item.answer,
                        modifier = Modifier.testTag("live-answer"),
                        color = if (item.failed) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
                    )
                }
            }
        }
    }
}

/** The composer under the feed: note or question, the text and the send button. */
@Composable
internal fun ComposerInput(feed: LiveFeedState, enabled: Boolean, actions: ComposerActions, modifier: Modifier) {
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            FilterChip(
                selected = feed.composerMode == ComposerMode.NOTE,
                onClick = { actions.onModeChange(ComposerMode.NOTE) },
                label = { Text(stringResource(R.string.composer_mode_note)) },
                enabled = enabled,
            )
            FilterChip(
                selected = feed.composerMode == ComposerMode.QUESTION,
                onClick = { actions.onModeChange(ComposerMode.QUESTION) },
                label = { Text(stringResource(R.string.composer_mode_question)) },
                enabled = enabled,
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = feed.composerText,
                onValueChange = actions.onTextChange,
                modifier = Modifier.weight(1f).testTag("composer-text"),
                enabled = enabled,
            )
            IconButton(
                onClick = actions.onSend,
                enabled = enabled && feed.composerText.isNotBlank(),
                modifier = Modifier.testTag("composer-send"),
            ) {
                Icon(Icons.AutoMirrored.Filled.Send, contentDescription = stringResource(R.string.composer_send))
            }
        }
    }
}
