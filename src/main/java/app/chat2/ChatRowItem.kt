/*
 * Holds one display-ready chat row with a preformatted time string.
 */
package app.chat2

import java.time.LocalDate

data class ChatRowItem(
    @JvmField val chatId: Long,
    val title: String,
    val updatedDate: LocalDate?,
    val timeText: String
)
