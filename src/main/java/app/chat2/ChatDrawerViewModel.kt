/*
 * Runs the chat drawer: the drawer state lives in a MutableStateFlow, and observers read it
 * through uiState. Selecting a chat shows ChatDrawerLoading and then loads its messages in
 * pollingJob. Sending appends a local user message at once, creates a chat when none is selected,
 * and streams the reply into a single assistant message in creativeJob. Conversation edits go
 * through updateState, which touches only a LoadedState, so edits made while loading are dropped.
 * pendingText and failedIds remember a failed send so onRetrySend can repeat it.
 */
package app.chat2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.AccountChatRepository
import app.chat.AppSettings
import app.chat.state.ChatConversationMessage
import app.chat.state.ChatConversationState
import android.util.Log
import app.chat.ChatMessagesLoader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ChatDrawerViewModel(
    private val repository: AccountChatRepository,
    settings: AppSettings
) : ViewModel() {
    /**
     * Starts as an empty loaded drawer with no chat. It is public and mutable, so uiState is the
     * read-only view.
     */
    val state = MutableStateFlow<ChatDrawerState>(
        LoadedState(
            chatId = null,
            title = "",
            chat = ChatConversationState()
        )
    )
    val uiState: StateFlow<ChatDrawerState> = state.asStateFlow()

    /**
     * Holds the send or chat-creation coroutine. selectChat and reset cancel it, but startNewChat
     * replaces the reference without cancelling an earlier job.
     */
    private var creativeJob: Job? = null
    private var pollingJob: Job? = null
    /**
     * Is set by syncChat and after a chat is created; while it is null, the next send creates a
     * new chat first.
     */
    private var selectedChatId: Long? = null
    /**
     * Holds the last text sent. A fully streamed reply clears it, and a failure keeps it for
     * onRetrySend.
     */
    private var pendingText: String? = null
    /**
     * Holds the server message ids from the last successful load; reset empties it.
     */
    private var knownIds: Set<Long> = emptySet()
    /**
     * Makes local ids unique: the first send uses "local:0" for the user message and "local:0:a"
     * for the reply, and the next uses "local:1". reset does not rewind it.
     */
    private var localIdCounter: Long = 0L

    init {
        // Runs for the ViewModel's lifetime because it is launched in viewModelScope.
        viewModelScope.launch { loadChats(settings) }
    }

    fun syncSelectedTitle() {
        // Leaves the state unchanged when no chat is selected or the selected chat is missing from
        // the current list; a Loading state is left as it is too.
        val selectedId = selectedChatId ?: return
        val title = repository.publicEvents.value.chats.find { it.chatId == selectedId }?.title ?: return
        state.update { s -> (s as? LoadedState)?.copy(title = title) ?: s }
    }

    /** Appends a reply message, replacing the last one when it has the same id. */
    private fun appendOrReplaceLast(
        messages: List<ChatConversationMessage>,
        id: String,
        text: String
    ): List<ChatConversationMessage> {
        // Built as not from the user and not failed, matching the argument order syncChat uses.
        val message = ChatConversationMessage(id, false, text, false)
        // Only the last message is compared, so the stream updates one reply in place. For
        // example, [user, reply "He"] followed by "Hello" under the same id becomes [user, reply
        // "Hello"].
        if (messages.lastOrNull()?.id == id) {
            return messages.dropLast(1) + message
        }
        return messages + message
    }

    fun startNewChat(text: String) {
        pendingText = text
        // The reply id is derived from the user message id so a retry can remove both together.
        val tempId = "local:${localIdCounter++}"
        val tempMsgId = "$tempId:a"
        // If the state is Loading, the user message is not added, but the send still starts below.
        state.update { s ->
            val loaded = s as? LoadedState ?: return@update s
            loaded.copy(
                chat = loaded.chat.copy(
                    messages = loaded.chat.messages + ChatConversationMessage(tempId, true, text, false),
                    sending = true,
                    failed = false
                )
            )
        }
        creativeJob = viewModelScope.launch { startChatCreation(text, tempId, tempMsgId) }
    }

    fun selectChat(id: Long) {
        state.value = ChatDrawerLoading
        // Cancelling both jobs stops a send or an earlier load from writing into the newly
        // selected chat.
        creativeJob?.cancel()
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch { syncChat(id) }
    }

    fun reset() {
        // Clears the selection so the next send creates a chat; localIdCounter and failedIds are
        // kept.
        creativeJob?.cancel()
        creativeJob = null
        pollingJob?.cancel()
        pollingJob = null
        selectedChatId = null
        pendingText = null
        knownIds = emptySet()
        state.value = LoadedState(
            chatId = null,
            title = "",
            chat = ChatConversationState()
        )
    }

    fun updateState(mutator: (ChatConversationState) -> ChatConversationState) {
        // MutableStateFlow.update can rerun the lambda when another write races it, so a mutator
        // may run more than once and should only compute a new value.
        state.update { s ->
            val loaded = s as? LoadedState ?: return@update s
            loaded.copy(chat = mutator(loaded.chat))
        }
    }

    // Written from the callers (the bodies are not in the tree).

    /** Waits for the signed-in account, then keeps the open chat's title in step with the chat list. */
    private suspend fun loadChats(settings: AppSettings) {
        // Only the first non-null account id matters; after that this line does nothing more.
        settings.activeAccountId.filterNotNull().first()
        // Each emission reapplies the selected chat's title from the latest list.
        repository.publicEvents.collect { syncSelectedTitle() }
    }

    /** Loads chat [id]'s messages; a failure shows the error with a retry (onRetryLoad). */
    private suspend fun syncChat(id: Long) {
        // The id is recorded before loading, so onRetryLoad can retry this chat even when the load
        // fails.
        selectedChatId = id
        // A failed load becomes null here, and its cause is dropped.
        val conversation = ChatMessagesLoader(repository, id).loadConversation().getOrNull()
        if (conversation == null) {
            // Shows an empty conversation marked failed, with no title.
            state.value = LoadedState(chatId = id, title = "", chat = ChatConversationState(failed = true))
            return
        }
        knownIds = conversation.messages.map { it.messageId }.toSet()
        state.value = LoadedState(
            chatId = id,
            title = conversation.title,
            chat = ChatConversationState(
                messages = conversation.messages.map { ChatConversationMessage(it.messageId.toString(), it.fromUser, it.text, false) }
            )
        )
    }

    /**
     * Creates the chat when none is open, then streams the answer to [text] into the message [tempMsgId] after the
     * local message [tempId]. A failure marks the local message failed and keeps the text for onRetrySend.
     */
    private suspend fun startChatCreation(text: String, tempId: String, tempMsgId: String) {
        // Reuses the selected chat, otherwise creates one; a failed creation marks the local
        // message failed and keeps pendingText.
        val chatId = selectedChatId ?: run {
            val created = repository.createChat().getOrNull()
            if (created == null) {
                Log.w("ChatDrawerViewModel", "chat create failed")
                markFailed(tempId, tempMsgId)
                return
            }
            selectedChatId = created.chatId
            // The new id goes into both the field and the state, so the next send reuses this chat
            // instead of creating another.
            state.update { s -> (s as? LoadedState)?.copy(chatId = created.chatId) ?: s }
            created.chatId
        }
        try {
            repository.streamReply(chatId, text).collect { answer ->
                updateState { it.copy(messages = appendOrReplaceLast(it.messages, tempMsgId, answer)) }
            }
            // Cleared only after the whole stream completes, so a failure partway through can
            // still be retried.
            pendingText = null
            updateState { it.copy(sending = false, failed = false) }
            // The list picks up the new chat and its title.
            repository.refresh()
        } catch (e: CancellationException) {
            // Rethrown so a cancel from selectChat or reset ends the job without being shown as a
            // failed send.
            throw e
        } catch (e: Throwable) {
            // Logs only the exception class, not its message.
            Log.w("ChatDrawerViewModel", "send failed chatId=$chatId cause=${e.javaClass.simpleName}")
            markFailed(tempId, tempMsgId)
        }
    }

    private fun markFailed(tempId: String, tempMsgId: String) {
        // Both ids are recorded so a retry removes the user message and any partial reply, but
        // only the user message is flagged failed.
        failedIds = setOf(tempId, tempMsgId)
        updateState { chat ->
            chat.copy(
                messages = chat.messages.map { if (it.id == tempId) it.copy(failed = true) else it },
                sending = false,
                failed = true,
            )
        }
    }

    /**
     * Declared after markFailed but starts empty; reset does not clear it.
     */
    private var failedIds: Set<String> = emptySet()

    fun onInputChanged(text: String) {
        updateState { it.copy(input = text) }
    }

    /** Sends the input; an empty (blank) input, or one while an answer is coming, is not sent. */
    fun onSend() {
        // Does nothing while the drawer is loading.
        val loaded = state.value as? LoadedState ?: return
        val text = loaded.chat.input.trim()
        if (text.isEmpty() || loaded.chat.sending) return
        // The input box is cleared before sending, and the trimmed text is what is sent.
        updateState { it.copy(input = "") }
        startNewChat(text)
    }

    /** Sends the failed message again, in place of the failed one. */
    fun onRetrySend() {
        // Nothing is retried after a successful send or a reset, because pendingText is null then.
        val text = pendingText ?: return
        val dropped = failedIds
        // For example, "local:0" and "local:0:a" are removed and the text is sent again as
        // "local:1".
        updateState { chat -> chat.copy(messages = chat.messages.filterNot { it.id in dropped }, failed = false) }
        startNewChat(text)
    }

    fun onNewChat() = reset()

    fun onRetryLoad() {
        // Reloads the last selected chat; nothing happens when no chat has been selected.
        selectedChatId?.let { selectChat(it) }
    }

    private companion object
}
