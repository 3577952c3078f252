/*
 * Result variant that pairs a recording id with its loaded transcript.
 */
package app.chat

internal data class Loaded(
    val recordingId: Long,
    val transcript: RecordingTranscript
) : RecordingResult
