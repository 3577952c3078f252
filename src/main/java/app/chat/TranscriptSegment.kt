package app.chat

/**
 * A segment of transcript text.
 */
data class TranscriptSegment(
    val startMs: Long,
    val endMs: Long?,
    val text: String,
    val speakerId: String?,
    val channel: String?
)
