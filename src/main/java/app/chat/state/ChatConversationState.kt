/*
 * A conversation snapshot of messages, draft input, and sending and failed flags; it defaults to
 * empty or false.
 */
package app.chat.state

data class ChatConversationState(
    val messages: List<ChatConversationMessage> = emptyList(),
    val input: String = "",
    val sending: Boolean = false,
    val failed: Boolean = false,
)
