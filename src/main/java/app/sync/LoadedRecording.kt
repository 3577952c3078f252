package app.sync

import app.chat.RecordingDocument
import app.chat.RecordingTranscript
import app.chat.ServerRecording

/** Lookup result carrying a loaded recording with its transcript and documents. */
internal data class Loaded(
    val recordingId: Long,
    val recording: ServerRecording,
    val transcript: RecordingTranscript?,
    val documents: List<RecordingDocument>,
) : RecordingLookupResult
