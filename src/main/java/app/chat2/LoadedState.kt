/*
 * Drawer state for a shown conversation: the chat id, which is null before a chat exists, its
 * title, and the conversation. The hand-written copy, equals and hashCode give it value equality,
 * so a MutableStateFlow does not re-emit an equal state.
 */
package app.chat2

import app.chat.state.ChatConversationState

internal class LoadedState(
    val chatId: Long?,
    val title: String,
    val chat : ChatConversationState
) : ChatDrawerState {
    fun copy(
        chatId: Long? = this.chatId,
        title: String = this.title,
        chat: ChatConversationState = this.chat
    ): LoadedState = LoadedState(chatId, title, chat)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadedState) return false
        return chatId == other.chatId && title == other.title && chat == other.chat
    }

    override fun hashCode(): Int {
        // A null chat id hashes as 0.
        var result = chatId?.hashCode() ?: 0
        result = result * 31 + title.hashCode()
        result = result * 31 + chat.hashCode()
        return result
    }

    override fun toString(): String = "Loaded(chatId=$chatId, title=$title, chat=$chat)"
}
