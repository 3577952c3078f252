/*
 * Holds the state of a screen showing a non-empty chat list; toString labels it Loaded instead of
 * using the class name.
 */
package app.chat2

data class LoadedState2(
    val chats: List<ChatRowItem>,
    val openChatId: Long?,
    val staleError: Boolean,
    val confirmDelete: ChatRowItem?
) : ChatUiState {
    override fun toString(): String =
        "Loaded(chats=$chats, openChatId=$openChatId, staleError=$staleError, confirmDelete=$confirmDelete)"
}
