/*
 * Bundles the chat drawer's click handlers; chat click and delete receive the chat id.
 */
package app.chat2

data class ChatDrawerCallbacks(
    @JvmField val onChatClick: (Long) -> Unit,
    val onNewChat: () -> Unit,
    val onRetry: () -> Unit,
    @JvmField val onDeleteClicked: (Long) -> Unit
)
