// Written from its caller (app/ui2/ComposeLambda case 5, the Chat route): ChatScreensKt.ChatDeleteHost, missing from
// the tree. It composes the Chat tab from the two view models app/di gives it (ServiceProvider: ChatDrawerViewModel,
// the open conversation; ChatListViewModel, the drawer's chat list with its delete confirmation), in the shape
// ChatScreens.kt's ChatScreen gives it (the drawer with the chat list, the thread with its input, the delete
// dialog) and with its test tags. ChatScreens.kt itself is not yet in the build (see the notes); when it comes in,
// it takes the same two file annotations.
@file:JvmName("ChatScreensKt")
@file:JvmMultifileClass

package app.chat2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.chat.state.ChatConversationMessage
import kotlinx.coroutines.launch
import ru.valvitro.recorder.R

/** The Chat route: [onBack] leaves the tab. */
@Composable
fun ChatDeleteHost(onBack: () -> Unit) {
    val drawerViewModel: ChatDrawerViewModel = viewModel()
    val listViewModel: ChatListViewModel = viewModel()
    ChatRouteContent(drawerViewModel, listViewModel, onBack)
}

@Composable
internal fun ChatRouteContent(drawerViewModel: ChatDrawerViewModel, listViewModel: ChatListViewModel, onBack: () -> Unit) {
    val drawer = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val snackbar = remember { SnackbarHostState() }
    val threadState by drawerViewModel.state.collectAsState()
    val listState by listViewModel.uiState.collectAsState()
    val deleteFailed = stringResource(R.string.chat_delete_failed)
    // A deleted chat that is open leaves the thread for a new chat; a failed delete says so.
    LaunchedEffect(drawerViewModel, listViewModel) {
        listViewModel.eventFlow.collect { event ->
            when (event) {
                is DeletedChat -> if ((drawerViewModel.state.value as? LoadedState)?.chatId == event.chatId) drawerViewModel.reset()
                is DeleteFailed -> snackbar.showSnackbar(deleteFailed)
            }
        }
    }
    val callbacks = ChatDrawerCallbacks(
        onChatClick = { id ->
            listViewModel.onChatOpened(id)
            drawerViewModel.selectChat(id)
            scope.launch(block = LoadChatsJob(drawer, null, 0))
        },
        onNewChat = {
            listViewModel.onChatOpened(null)
            drawerViewModel.onNewChat()
            scope.launch(block = LoadChatsJob(drawer, null, 0))
        },
        onRetry = { listViewModel.onRetry() },
        onDeleteClicked = { id -> listViewModel.onDeleteRequested(id) },
    )
    ModalNavigationDrawer(
        drawerState = drawer,
        drawerContent = {
            ModalDrawerSheet(Modifier.testTag(if (drawer.isOpen) "chat-drawer-open" else "chat-drawer")) { ChatDrawerContent(listState, callbacks) }
        },
    ) {
        Column(Modifier.fillMaxSize().testTag("chat-thread-screen")) {
            Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = { scope.launch(block = LoadChatsJob(drawer, null, 3)) }, Modifier.testTag("chat-open-drawer")) {
                    Text(stringResource(R.string.chat_history_title))
                }
                TextButton(onClick = callbacks.onNewChat, Modifier.testTag("chat-new")) { Text(stringResource(R.string.chat_new)) }
                TextButton(onClick = onBack, Modifier.testTag("chat-back")) { Text("←") }
            }
            ChatThreadContent(threadState, drawerViewModel, Modifier.weight(1f))
            SnackbarHost(snackbar)
        }
    }
    val confirm = (listState as? LoadedState2)?.confirmDelete
    if (confirm != null) {
        AlertDialog(
            onDismissRequest = listViewModel::onDeleteCancelled,
            confirmButton = {
                TextButton(onClick = listViewModel::onDeleteConfirmed, Modifier.testTag("chat-delete-confirm")) {
                    Text(stringResource(R.string.chat_delete))
                }
            },
            dismissButton = {
                TextButton(onClick = listViewModel::onDeleteCancelled, Modifier.testTag("chat-delete-cancel")) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            modifier = Modifier.testTag("chat-delete-dialog"),
            title = { Text(stringResource(R.string.chat_delete_confirm_title)) },
            text = { Text(stringResource(R.string.chat_delete_confirm_body, confirm.title)) },
        )
    }
}

/** The drawer's list: loading, error with retry, empty notice, or the chats (each with its delete action). */
@Composable
private fun ChatDrawerContent(state: Any?, callbacks: ChatDrawerCallbacks) {
    when (state) {
        is LoadedState2 -> Column(Modifier.fillMaxSize()) {
            if (state.staleError) {
                TextButton(onClick = callbacks.onRetry, Modifier.testTag("chat-drawer-stale")) { Text(stringResource(R.string.chat_list_stale)) }
            }
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).testTag("chat-list")) {
                for (row in state.chats) ChatRowContent(row, row.chatId == state.openChatId, callbacks)
            }
        }
        is ErrorState -> Column(Modifier.padding(8.dp).testTag("chat-drawer-error")) {
            Text(stringResource(R.string.chat_error_headline))
            TextButton(onClick = callbacks.onRetry, Modifier.testTag("chat-drawer-retry")) { Text(stringResource(R.string.chat_retry)) }
        }
        DetailTab -> Text(stringResource(R.string.chat_empty_body), Modifier.padding(20.dp).testTag("chat-drawer-notice"))
        else -> Text("…", Modifier.padding(20.dp).testTag("chat-list-loading"))
    }
}

@Composable
private fun ChatRowContent(row: ChatRowItem, selected: Boolean, callbacks: ChatDrawerCallbacks) {
    Row(
        Modifier.fillMaxWidth().clickable { callbacks.onChatClick(row.chatId) }.padding(horizontal = 20.dp, vertical = 12.dp)
            .testTag(if (selected) "chat-row-selected" else "chat-row"),
    ) {
        Column(Modifier.weight(1f)) {
            Text(row.title.ifBlank { stringResource(R.string.chat_untitled) })
            if (row.timeText.isNotEmpty()) Text(row.timeText)
        }
        TextButton(onClick = { callbacks.onDeleteClicked(row.chatId) }, Modifier.testTag("chat-row-delete")) {
            Text(stringResource(R.string.chat_delete))
        }
    }
}

/** The open conversation: its messages (the answer growing as it streams in), the error with retry, the input. */
@Composable
private fun ChatThreadContent(state: ChatDrawerState, viewModel: ChatDrawerViewModel, modifier: Modifier) {
    Column(modifier.fillMaxWidth().padding(12.dp)) {
        when (state) {
            ChatDrawerLoading -> Text("…", Modifier.weight(1f).testTag("chat-thread-loading"))
            is LoadedState -> {
                if (state.title.isNotEmpty()) Text(state.title, Modifier.testTag("chat-thread-title"))
                Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).testTag("chat-messages")) {
                    if (state.chat.messages.isEmpty()) Text(stringResource(R.string.chat_thread_empty))
                    for (message in state.chat.messages) ChatMessageRow(message)
                }
                if (state.chat.failed) {
                    TextButton(
                        onClick = if (state.chat.messages.isEmpty()) viewModel::onRetryLoad else viewModel::onRetrySend,
                        modifier = Modifier.testTag("chat-thread-retry"),
                    ) { Text(stringResource(R.string.chat_thread_error_headline)) }
                }
                Row(Modifier.fillMaxWidth()) {
                    TextField(
                        value = state.chat.input,
                        onValueChange = viewModel::onInputChanged,
                        modifier = Modifier.weight(1f).testTag("chat-input"),
                        placeholder = { Text(stringResource(R.string.chat_thread_hint)) },
                    )
                    TextButton(onClick = viewModel::onSend, Modifier.testTag("chat-send"), enabled = !state.chat.sending) {
                        Text("➤")
                    }
                }
            }
        }
    }
}

@Composable
private fun ChatMessageRow(message: ChatConversationMessage) {
    Text(
        message.text,
        Modifier.fillMaxWidth().padding(vertical = 4.dp)
            .testTag(if (message.fromUser) (if (message.failed) "chat-message-user-failed" else "chat-message-user") else "chat-message-answer"),
    )
}
