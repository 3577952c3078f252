/*
 * Both calls wait for the repository's first state value, pass it with chatId to the account API
 * through safeCall, and convert the outcome with Result.map, so local changes happen only on
 * success.
 */
package app.chat

import kotlinx.coroutines.flow.update
import ru.valvitro.recorder.core.network.rest.dto.ChatMessageData
import ru.valvitro.recorder.core.network.rest.dto.ChatWithMessagesData

/**
 * Removes one chat, or loads its history as a [ChatConversation].
 */
class ChatMessagesLoader(
    private val repository: AccountChatRepository,
    private val chatId: Long,
) {
    suspend fun removeChat(): Result<Unit> {
        val state: Long = AccountChatRepository.awaitFirstState(repository)
        return repository.safeCall { repository.accountApi.deleteChat(state, chatId) }.map {
            // Drops the deleted chat from the cached list; a failed delete leaves the list
            // untouched.
            repository.state.update { a ->
                a.copy(chats = a.chats.filter { c -> (c as ChatSummary).chatId != chatId })
            }
        }
    }

    suspend fun loadConversation(): Result<ChatConversation> {
        val state: Long = AccountChatRepository.awaitFirstState(repository)
        // Maps each API message to a history entry; fromUser is true only when role is exactly
        // "user".
        return repository.safeCall { repository.accountApi.getChat(state, chatId) }.map { url: ChatWithMessagesData ->
            ChatConversation(
                chatId = url.chatId,
                title = url.title,
                messages = ArrayList(url.messages.map { input: ChatMessageData ->
                    ChatHistoryMessage(
                        messageId = input.id,
                        text = input.content,
                        fromUser = input.role == "user",
                    )
                }),
            )
        }
    }
}
