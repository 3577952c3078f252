// model.Transcript, missing from the tree: a recording's transcript (RecordingTranscriptionData.toTranscript builds it).
package model

import app.chat.TranscriptSegment
import app.chat.TranscriptSpeaker

data class Transcript(
    val fullText: String,
    val speakers: List<TranscriptSpeaker>,
    val segments: List<TranscriptSegment>,
)
