/*
 * Snapshot of live transcript segments, transcribing and error flags, and the count of files with
 * segments; EMPTY is the all-cleared value.
 */
package app.chat

data class LiveTranscriptState(
    val segments: List<LiveTranscriptSegment>,
    val isTranscribing: Boolean,
    val hasError: Boolean,
    val fileCountWithSegments: Int
) {
    companion object {
        val EMPTY: LiveTranscriptState = LiveTranscriptState(
            segments = emptyList(),
            isTranscribing = false,
            hasError = false,
            fileCountWithSegments = 0
        )
    }
}
