package app.chat2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.AccountChatRepository
import app.chat.AppSettings
import app.chat.state.ChatConversationMessage
import app.chat.state.ChatConversationState
import kotlinx.coroutines.Job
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
     * Starts with no chat selected and an empty title; reset restores this same value.
     */
    private val state = MutableStateFlow<ChatDrawerState>(
        LoadedState(
            chatId = null,
            title = "",
            chat = ChatConversationState()
        )
    )
    val uiState: StateFlow<ChatDrawerState> = state.asStateFlow()

    private var creativeJob: Job? = null
    private var pollingJob: Job? = null
    private var selectedChatId: Long? = null
    private var pendingText: String? = null
    private var knownIds: Set<Long> = emptySet()
    private var localIdCounter: Long = 0L

    init {
        // Runs once per ViewModel and is cancelled with viewModelScope.
        viewModelScope.launch { loadChats(settings) }
    }

    fun syncSelectedTitle() {
        val selectedId = selectedChatId ?: return
        // Leaves the title unchanged when nothing is selected or the chat is absent from the
        // repository list.
        val title = repository.publicEvents.value.chats.find { it.chatId == selectedId }?.title ?: return
        // Only a LoadedState takes the title; any other state passes through.
        state.update { s -> (s as? LoadedState)?.copy(title = title) ?: s }
    }

    /** Appends a reply message, replacing the last one when it has the same id. */
    private fun appendOrReplaceLast(
        messages: List<ChatConversationMessage>,
        id: String,
        text: String
    ): List<ChatConversationMessage> {
        val message = ChatConversationMessage(id, false, text, false)
        // Messages with ids [a, b] and id b give [a, b']; with id c they give [a, b, c].
        if (messages.lastOrNull()?.id == id) {
            return messages.dropLast(1) + message
        }
        return messages + message
    }

    fun startNewChat(text: String) {
        pendingText = text
        // The first call yields local:0 and local:0:a, the next local:1. reset never rewinds the
        // counter, so temporary ids never repeat.
        val tempId = "local:${localIdCounter++}"
        val tempMsgId = "$tempId:a"
        // When the state is not Loaded, the message is not added, yet creation below still
        // launches.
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
        // The job is kept so reset can cancel it.
        creativeJob = viewModelScope.launch { startChatCreation(text, tempId, tempMsgId) }
    }

    fun selectChat(id: Long) {
        // Shows loading at once; the job is kept so reset can cancel it.
        state.value = ChatDrawerLoading
        pollingJob = viewModelScope.launch { syncChat(id) }
    }

    fun reset() {
        // The counter is deliberately left alone here, keeping temporary ids unique across resets.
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

    /**
     * Does nothing unless Loaded, so changes made while loading are dropped.
     */
    fun updateState(mutator: (ChatConversationState) -> ChatConversationState) {
        state.update { s ->
            val loaded = s as? LoadedState ?: return@update s
            loaded.copy(chat = mutator(loaded.chat))
        }
    }

    private companion object
}
