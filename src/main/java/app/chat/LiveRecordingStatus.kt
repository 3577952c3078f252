/*
 * Snapshot of a recording's state, with nullable processing-stage text and last error.
 */
package app.chat

data class LiveRecordingStatus(
    val status: RecordingState,
    val processingStageText: String?,
    val lastError: String?,
)
