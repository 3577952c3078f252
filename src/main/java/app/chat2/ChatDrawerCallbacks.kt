package app.chat2

/**
 * The Long arguments are chat ids; ChatItemContent binds each row's chatId to them.
 */
data class ChatDrawerCallbacks(
    val onChatClick: (Long) -> Unit,
    val onNewChat: () -> Unit,
    val onRetry: () -> Unit,
    val onDeleteClicked: (Long) -> Unit
)
