// chat.ChatContent, missing from the tree: the recording detail's chat tab (messages, the input row with send, a
// retry after a failed answer), written from its caller (app/document2/RecordingDetailContent.kt).
package chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.chat.state.ChatConversationCallbacks
import app.chat.state.ChatConversationState

/**
 * Draws the chat tab purely from state and sends every user action to callbacks. It keeps no state
 * of its own: the typed text lives in state.input and only changes through
 * callbacks.onInputChanged, and the scroll position belongs to the caller's listState.
 */
@Composable
fun ChatContent(
    state: ChatConversationState,
    callbacks: ChatConversationCallbacks,
    listState: LazyListState,
    emptyText: String,
    hint: String,
    modifier: Modifier?,
) {
    // A null modifier falls back to a plain Modifier. The message area takes whatever height the
    // retry button and the input row leave, so the input row stays at the bottom.
    Column(modifier = (modifier ?: Modifier).fillMaxSize().testTag("detail-chat")) {
        // With no messages, emptyText takes the weighted slot instead of the list, and the input
        // row keeps its place.
        if (state.messages.isEmpty()) {
            Text(emptyText, modifier = Modifier.padding(16.dp).weight(1f))
        } else {
            LazyColumn(state = listState, modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each message is shown by its toString(), spaced 8dp apart.
                items(state.messages) { message -> Text(message.toString(), modifier = Modifier.padding(horizontal = 16.dp)) }
            }
        }
        // The retry button is shown only while state.failed is true.
        if (state.failed) {
            TextButton(onClick = callbacks.onRetry, modifier = Modifier.testTag("detail-chat-retry")) { Text("↻") }
        }
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The field is disabled while state.sending is true, so the text cannot change during
            // a send.
            OutlinedTextField(
                value = state.input,
                onValueChange = callbacks.onInputChanged,
                placeholder = { Text(hint) },
                enabled = !state.sending,
                modifier = Modifier.weight(1f).testTag("detail-chat-input"),
            )
            // Send needs both conditions: no send in progress and input that is not blank. For
            // example, an input of "  " keeps the button disabled.
            TextButton(onClick = callbacks.onSend, enabled = !state.sending && state.input.isNotBlank(), modifier = Modifier.testTag("detail-chat-send")) {
                Text("➤")
            }
        }
    }
}
