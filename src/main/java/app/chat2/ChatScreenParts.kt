// Written from its callers (ChatScreens.kt; missing from the tree): the names under which ChatScreens.kt's screen
// takes the chat types that the rest of app/chat2 gives (its open conversation is ChatDrawerViewModel's state, its
// drawer ChatListViewModel's list), and the small callback and recompose classes its composables build.
package app.chat2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.customActions
import app.chat.state.ChatConversationCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.valvitro.recorder.R
import java.time.LocalDate

/** The conversation pane's state (ChatDrawerViewModel.state). */
typealias ChatThreadState = ChatDrawerState

/** A chat shown in the conversation pane. */
internal typealias ChatThreadLoaded = LoadedState

/** The drawer's loaded list (ChatListViewModel.state). */
typealias ChatDrawerLoaded = LoadedState2

/** The drawer's callbacks. */
typealias ChatDrawerActions = ChatDrawerCallbacks

/** A row of the drawer's list. */
typealias ChatSummary = ChatRowItem

/** The chat awaiting the delete confirmation. */
val ChatDrawerLoaded.pendingDelete: ChatRowItem? get() = confirmDelete

/** The list shown is from before a failed refresh. */
val ChatDrawerLoaded.isStale: Boolean get() = staleError

/** The row's day (the year is added when it is not this year). */
val ChatSummary.date: LocalDate? get() = updatedDate

/** The row's time of day. */
val ChatSummary.subtitle: String get() = timeText

/** A row's semantics: its delete action, under [label], as a custom accessibility action. */
class ChatRowSemantics(private val kind: Int, private val label: String, private val onDelete: () -> Any?) :
    (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsPropertyReceiver).customActions = listOf(CustomAccessibilityAction(label) { onDelete(); true })
        return Unit
    }
}

/** Closes the drawer (the back press while it is open): LaunchAction kind 0. */
typealias CloseDrawerAction = LaunchAction

/** The delete dialog's buttons are DeleteDialog's (0 confirms, 1 cancels). */
typealias ChatDeleteDialogButton = DeleteDialog

/** The delete dialog's button labels (RowScope content): 0 "Delete", 1 "Cancel". */
class ChatDialogLabel(private val kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = d1.ComposeBridge.content(composer) {
        Text(stringResource(if (kind == 0) R.string.chat_delete else android.R.string.cancel))
    }
}

/** Recomposes ChatRow with its arguments. */
class ChatRowRecompose(
    private val chat: ChatSummary,
    private val selected: Boolean,
    private val onClick: () -> Any?,
    private val onDeleteRequested: () -> Any?,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        ChatRow(chat, selected, onClick, onDeleteRequested, composer, d1.r_2.B(changed or 1))
}

/** Recomposes ChatThreadScreen with its arguments. */
typealias ChatThreadScreenRecompose = ChatScreenContent

/** Recomposes ChatDrawerError (b0.j2_2 kind 21 in the tree, a merged class not in the build). */
class ChatDrawerErrorRecompose(private val actions: ChatDrawerActions, private val changed: Int, private val kind: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = ChatDrawerError(actions, composer, d1.r_2.B(changed or 1))
}

/** The thread's input callbacks (qd.a_2) built from the conversation's view model. */
internal fun chatInput(viewModel: ChatDrawerViewModel): ChatConversationCallbacks =
    ChatConversationCallbacks(viewModel::onInputChanged, viewModel::onSend, viewModel::onRetrySend)
