package app.recording3

import java.time.Instant
import java.time.LocalDate

// A document row in a listing.
data class DocumentRowItem(
    val documentId: Long,
    val name: String,
    val updatedDate: LocalDate?,
    val timeText: String,
    val locked: Boolean,
    val preview: String,
    val sortAt: Instant?,
)
