/*
 * Holds one conversation message: its id, its text, whether the user sent it, and whether it
 * failed.
 */
package app.chat.state

data class ChatConversationMessage(
    val id: String,
    val fromUser: Boolean,
    val text: String,
    val failed: Boolean,
)
