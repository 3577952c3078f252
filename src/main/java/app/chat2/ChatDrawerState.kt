// Written from its callers (missing from the tree): the conversation pane's states as ChatDrawerViewModel gives them.
package app.chat2

/**
 * The chat screen's states: the conversation pane's (a chat being loaded, [ChatDrawerLoading], or shown, [LoadedState])
 * and, as ChatScreens.kt's ChatDrawer takes them, the drawer list's ([ChatListUiState]).
 */
interface ChatDrawerState

/** A chat picked in the drawer is being loaded. */
object ChatDrawerLoading : ChatDrawerState {
    override fun toString(): String = "Loading"
}
