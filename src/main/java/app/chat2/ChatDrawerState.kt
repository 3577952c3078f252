// Written from its callers (missing from the tree): the conversation pane's states as ChatDrawerViewModel gives them.
package app.chat2

/** The conversation pane: a chat being loaded ([ChatDrawerLoading]) or shown ([LoadedState]). */
sealed interface ChatDrawerState

/** A chat picked in the drawer is being loaded. */
object ChatDrawerLoading : ChatDrawerState {
    override fun toString(): String = "Loading"
}
