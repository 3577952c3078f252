// Written from ChatListViewModel.onDeleteConfirmed (the body is not in the tree): deletes one chat through
// ChatMessagesLoader.removeChat and tells the screen how it went.
package app.chat2

import app.chat.ChatMessagesLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class DeleteChatJob(
    private val viewModel: ChatListViewModel,
    private val chatId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = ChatMessagesLoader(viewModel.repository, chatId).removeChat()
        @Suppress("UNCHECKED_CAST")
        (viewModel.eventChannel as Channel<Any?>).send(if (result.isSuccess) DeletedChat(chatId) else DeleteFailed(chatId))
    }
}
