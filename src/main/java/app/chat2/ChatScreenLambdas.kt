// Written from their callers (ChatScreens.kt; R8's lambda classes be.j, od.k_2, n0.o_2, ae.b_2, i0.e1_2, od.a_2,
// h5.h_2, app.ui2.f2_2, ... are not in the tree): the bodies of the chat screen's composable lambdas and effects, as
// ChatScreen, ChatDrawer, ChatDrawerList and ChatThreadScreen pass them on. Each R8 class is a function of the name
// and arguments the callers use (in its own package, see the files there), handing on to these.
package app.chat2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chat.state.ChatConversationCallbacks
import app.chat.state.ChatConversationMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.valvitro.recorder.R

internal object ChatScreenLambdas {
    // The lambdas are plain function objects of the arity their composable callers cast to (a composable lambda
    // literal would be a ComposableLambda, whose arity reads as 2); each runs its content through d1.ComposeBridge.
    private fun bridge(composer: Composer, content: @Composable () -> Unit) = d1.ComposeBridge.content(composer, content)

    /** The drawer sheet's content (be.j kind 5): the list by its state. */
    fun drawerSheet(actions: ChatDrawerActions, state: ChatDrawerState): (ColumnScope, Composer, Int) -> Unit = { _, composer, _ ->
        bridge(composer) { when (state) {
            is LoadedState2 -> ChatDrawerList(state, actions, currentComposer, 0)
            is ErrorState -> ChatDrawerError(actions, currentComposer, 0)
            DetailTab -> ChatDrawerNotice(stringResource(R.string.chat_empty_body), currentComposer, 0)
            else -> ChatListLoading(0, currentComposer)
        } }
    }

    /** The drawer list's rows (od.a_2 kind 1), each a ChatRow (a long press asks to delete it). */
    fun drawerRows(state: ChatDrawerLoaded, actions: ChatDrawerActions): LazyListScope.() -> Unit = {
        items(state.chats, key = { it.chatId }) { row ->
            ChatRow(row, row.chatId == state.openChatId, DispatchAction(actions, row, 0), DispatchAction(actions, row, 1), currentComposer, 0)
        }
    }

    /** The drawer (n0.o_2 kind 1): ChatDrawer with the callbacks into both view models. */
    fun drawer(
        threadViewModel: ChatDrawerViewModel, scope: CoroutineScope, drawer: DrawerState, drawerViewModel: ChatListViewModel,
        drawerState: State<*>,
    ): (Composer, Int) -> Unit = { composer, _ -> bridge(composer) {
        val actions = ChatDrawerCallbacks(
            onChatClick = { id ->
                drawerViewModel.onChatOpened(id)
                threadViewModel.selectChat(id)
                scope.launch(block = LoadChatsJob(drawer, null, 0))
            },
            onNewChat = {
                drawerViewModel.onChatOpened(null)
                threadViewModel.onNewChat()
                scope.launch(block = LoadChatsJob(drawer, null, 0))
            },
            onRetry = { drawerViewModel.onRetry() },
            onDeleteClicked = { id -> drawerViewModel.onDeleteRequested(id) },
        )
        ChatDrawer(drawerState.value as ChatDrawerState, actions, currentComposer, 0)
    } }

    /** The screen beside the drawer (od.k_2): the thread with its bar, and the snackbar host. */
    fun content(
        threadViewModel: ChatDrawerViewModel, drawerViewModel: ChatListViewModel, scope: CoroutineScope, drawer: DrawerState,
        onBack: () -> Any?, snackbar: SnackbarHostState, threadState: State<*>,
    ): (Composer, Int) -> Unit = { composer, _ -> bridge(composer) {
        Box(Modifier.fillMaxSize()) {
            val state = threadState.value as ChatThreadState
            ChatThreadScreen(
                state, chatInput(threadViewModel), { scope.launch(block = LoadChatsJob(drawer, null, 3)) },
                {
                    drawerViewModel.onChatOpened(null)
                    threadViewModel.onNewChat()
                },
                {
                    val loaded = threadViewModel.state.value as? LoadedState
                    if (loaded == null || loaded.chat.messages.isEmpty()) threadViewModel.onRetryLoad() else threadViewModel.onRetrySend()
                },
                onBack, currentComposer, 0, 0,
            )
            SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter))
        }
    } }

    /** The thread's top bar (ae.b_2 kind 2): open the drawer, the title, new chat, more. */
    fun topBar(state: ChatThreadState, onOpenDrawer: () -> Any?, onNewChat: () -> Any?, onMore: () -> Any?): (Composer, Int) -> Unit = { composer, _ -> bridge(composer) {
        Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { onOpenDrawer() }, Modifier.testTag("chat-open-drawer")) { Text(stringResource(R.string.chat_history_title)) }
            val title = (state as? LoadedState)?.title.orEmpty()
            if (title.isNotEmpty()) Text(title, Modifier.weight(1f).testTag("chat-thread-title"), maxLines = 1) else Spacer(Modifier.weight(1f))
            TextButton(onClick = { onNewChat() }, Modifier.testTag("chat-new")) { Text(stringResource(R.string.chat_new)) }
            TextButton(onClick = { onMore() }, Modifier.testTag("chat-back")) { Text("←") }
        }
    } }

    /** The thread's body (i0.e1_2 kind 1): its messages (the answer growing as it streams in), retry, the input. */
    fun body(state: ChatThreadState, onRetry: () -> Any?, input: ChatConversationCallbacks?): (PaddingValues, Composer, Int) -> Unit = { padding, composer, _ -> bridge(composer) {
        Column(Modifier.fillMaxSize().padding(padding).padding(12.dp)) {
            when (state) {
                is LoadedState -> {
                    Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).testTag("chat-messages")) {
                        if (state.chat.messages.isEmpty()) Text(stringResource(R.string.chat_thread_empty))
                        for (message in state.chat.messages) MessageRow(message)
                    }
                    if (state.chat.failed) {
                        TextButton(onClick = { onRetry() }, Modifier.testTag("chat-thread-retry")) {
                            Text(stringResource(R.string.chat_thread_error_headline))
                        }
                    }
                    if (input != null) {
                        Row(Modifier.fillMaxWidth()) {
                            TextField(
                                value = state.chat.input, onValueChange = input.onInputChanged,
                                modifier = Modifier.weight(1f).testTag("chat-input"),
                                placeholder = { Text(stringResource(R.string.chat_thread_hint)) },
                            )
                            TextButton(onClick = input.onSend, Modifier.testTag("chat-send"), enabled = !state.chat.sending) { Text("➤") }
                        }
                    }
                }
                else -> Text("…", Modifier.weight(1f).testTag("chat-thread-loading"))
            }
        }
    } }

    @Composable
    private fun MessageRow(message: ChatConversationMessage) {
        Text(
            message.text,
            Modifier.fillMaxWidth().padding(vertical = 4.dp).testTag(
                if (message.fromUser) (if (message.failed) "chat-message-user-failed" else "chat-message-user") else "chat-message-answer",
            ),
        )
    }

    /** The delete dialog's title and text, and the labels of its buttons (od.m_2 kinds 2-5). */
    @Composable
    fun dialogText(kind: Int) {
        when (kind) {
            2 -> Text(stringResource(R.string.chat_delete_confirm_title))
            3 -> Text(stringResource(R.string.chat_delete_confirm_body))
            4 -> Text(stringResource(R.string.chat_delete))
            else -> Text(stringResource(android.R.string.cancel))
        }
    }

    /** The open chat's id follows the thread (h5.h_2 kind 6): the drawer marks it. */
    fun followOpenChat(drawerViewModel: ChatListViewModel, chatId: Long?): suspend CoroutineScope.() -> Unit = {
        drawerViewModel.onChatOpened(chatId)
    }

    /** The drawer's events (app.ui2.f2_2 kind 5): a deleted open chat leaves the thread; a failed delete says so. */
    fun deleteEvents(
        drawerViewModel: ChatListViewModel, threadViewModel: ChatDrawerViewModel, snackbar: SnackbarHostState, failedMessage: String,
    ): suspend CoroutineScope.() -> Unit = {
        @Suppress("UNCHECKED_CAST")
        (drawerViewModel.eventFlow as kotlinx.coroutines.flow.Flow<Any?>).collect { event ->
            when (event) {
                is DeletedChat -> if ((threadViewModel.state.value as? LoadedState)?.chatId == event.chatId) threadViewModel.reset()
                is DeleteFailed -> snackbar.showSnackbar(failedMessage)
            }
        }
    }
}

/** Runs the composable body [kind] of od.m_2 in [composer]. */
internal fun chatDialogText(kind: Int, composer: Composer) = d1.ComposeBridge.content(composer) { ChatScreenLambdas.dialogText(kind) }
