/*
 * Transcript text from a start time, with optional end, speaker and channel.
 */
package app.chat

data class LiveTranscriptSegment(
    val startMs: Long,
    val endMs: Long?,
    val text: String,
    val speakerId: String?,
    val channel: String?,
)
