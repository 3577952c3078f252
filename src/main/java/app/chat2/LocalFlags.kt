/*
 * Holds screen-local ids for the open chat and the chat awaiting delete confirmation.
 */
package app.chat2

data class LocalFlags(
    val openChatId: Long?,
    val confirmDelete: Long?
)
