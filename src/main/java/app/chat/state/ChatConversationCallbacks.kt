/*
 * Groups the conversation's input-change, send and retry handlers; each one defaults to doing
 * nothing.
 */
package app.chat.state


data class ChatConversationCallbacks(
    val onInputChanged: (String) -> Unit = {},
    val onSend: () -> Unit = {},
    val onRetry: () -> Unit = {},
)
