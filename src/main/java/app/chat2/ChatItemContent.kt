/*
 * Supplies the content of one lazy-list item as a function object, choosing the row by kind: 0
 * draws a chat row, 1 an in-flight recording row, and any other value a plan card. items, holder
 * and extra are untyped and cast differently for each kind, so a mismatched combination throws
 * ClassCastException when the row is drawn.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.chat2.ChatRowItem
import app.recording3.InFlightRowItem
import app.recording3.LibraryCallbacks

class ChatItemContent(
    private val items: List<Any?>,
    private val holder: Any?,
    private val extra: Any?,
    private val kind: Int
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * The index points into items, and that element is cast to the type the current kind expects.
     */
    override fun invoke(pair: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val item = items[index] as ChatRowItem
                val callbacks = extra as ChatDrawerCallbacks
                // For chat rows, holder supplies the current selection and extra supplies the
                // callbacks.
                val selected = (holder as Editor).selectedChatId
                // A row is selected only when a selection exists and the chat ids match.
                ChatRow(
                    item = item,
                    selected = selected != null && item.chatId == selected,
                    onClick = { callbacks.onChatClick(item.chatId) },
                    onDeleteClicked = { callbacks.onDeleteClicked(item.chatId) },
                    composer = composer,
                    changed = 0
                )
            }
            1 -> {
                val item = items[index] as InFlightRowItem
                // For recording rows the roles swap: holder carries the callbacks and extra is the
                // Modifier.
                val callbacks = holder as LibraryCallbacks
                InflightRecordingRow(
                    recording = item,
                    onCancel = callbacks.onCancel,
                    onRetry = callbacks.onRetry,
                    onClick = callbacks.onClick,
                    modifier = extra as Modifier,
                    composer = composer,
                    changed = 24584
                )
            }
            else -> {
                val plan = items[index] as ServicePlan
                val selected = (holder as SettingsState).selectedPlan
                // A plan counts as selected when its id matches, or when its name matches ignoring
                // case and outer spaces, so " Pro " matches "pro".
                planCardItem(
                    plan = plan,
                    selected = selected != null && (plan.id == selected.id || plan.name.trim().lowercase() == selected.name.trim().lowercase()),
                    onClick = extra as () -> Unit,
                    composer = composer,
                    changed = 0
                )
            }
        }
    }
}
