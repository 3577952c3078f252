/*
 * Chat summaries plus loading and failure flags; defaults start loading, empty, unfailed.
 */
package app.chat

data class ChatsState(
    val chats: List<ChatSummary> = emptyList(),
    val loading: Boolean = true,
    val failed: Boolean = false,
)
