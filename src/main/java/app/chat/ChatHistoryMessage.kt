/*
 * One chat history message: id, text, and a from-user flag.
 */
package app.chat

data class ChatHistoryMessage(
    val messageId: Long,
    val fromUser: Boolean,
    val text: String,
)
