package app.chat

import java.util.ArrayList

/**
 * A chat conversation and its messages.
 */
data class ChatConversation(
    val chatId: Long,
    val title: String,
    val messages: ArrayList<ChatMessage>
)
