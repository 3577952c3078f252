/*
 * Chat id and title, with a nullable update time.
 */
package app.chat

import java.time.Instant

data class ChatSummary(
    val chatId: Long,
    val title: String,
    val updatedAt: Instant?,
)
