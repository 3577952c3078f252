/*
 * Turns a ChatsState plus local UI flags into one ChatUiState. Loading wins first. An empty list
 * then becomes ErrorState or DetailTab depending on failure. A non-empty list is mapped to rows
 * inside LoadedState2.
 */
package app.chat2

import app.chat.ChatsState
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

object LoadedStateBuilder {
    suspend fun buildLoadedState(
        state: ChatsState,
        flags: LocalFlags
    ): ChatUiState {
        val failed = state.failed
        val allChats = state.chats
        val isLoading = state.loading

        if(isLoading){
            return Loading
        }else if(allChats.isEmpty() && failed) {
            return ErrorState.INSTANCE
        }else if(allChats.isEmpty()){
            return DetailTab
        }else{

            val mappedChats: List<ChatRowItem> = allChats.map { chat ->
                val instant = chat.updatedAt?.atZone(ZoneId.systemDefault())
                val date: LocalDate? = instant?.toLocalDate()
                val time: LocalTime? = instant?.toLocalTime()
                // A null updatedAt gives empty text; a local time of 9:05 gives "09:05".
                val timeText = time?.let {
                    String.format("%02d:%02d", it.hour, it.minute)
                }?: ""

                ChatRowItem(
                    chatId = chat.chatId,
                    title = chat.title,
                    updatedDate = date,
                    timeText = timeText
                )
            }

            // A null or unmatched confirmDelete id yields null here.
            val confirmDeleteChat: ChatRowItem? = mappedChats.firstOrNull { it.chatId == flags.confirmDelete }
            return LoadedState2(
                chats = mappedChats,
                openChatId = flags.openChatId,
                staleError = failed,
                confirmDelete = confirmDeleteChat
            )

        }

    }
}
