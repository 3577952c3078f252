// Written from its callers (missing from the tree): the chat list's states as ChatListViewModel.buildState gives them
// (LoadedStateBuilder); ErrorState.java and LoadedState2 are the others.
package app.chat2

/** The drawer's chat list. */
interface ChatListUiState : ChatDrawerState

/** LoadedState2 and LoadedStateBuilder name the same type ChatUiState. */
typealias ChatUiState = ChatListUiState

/** Before the list's flow first gives a value. */
object InitialState : ChatListUiState {
    override fun toString(): String = "Initial"
}

/** The first load is running. */
object Loading : ChatListUiState {
    override fun toString(): String = "Loading"
}

/** Loaded, and the account has no chats. */
object DetailTab : ChatListUiState {
    override fun toString(): String = "Empty"
}

/** One-off events of the chat list (ChatListViewModel.eventFlow). */
interface ChatEvent

/** Deleting a chat failed; the chat stays in the list. */
data class DeleteFailed(val chatId: Long) : ChatEvent
