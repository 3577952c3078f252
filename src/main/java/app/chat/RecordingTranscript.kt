/*
 * Holds an optional language plus mutable speaker and segment lists.
 */
package app.chat

data class RecordingTranscript(
    val language: String?,
    val speakers: ArrayList<TranscriptSpeaker>,
    val segments: ArrayList<TranscriptSegment>,
)
