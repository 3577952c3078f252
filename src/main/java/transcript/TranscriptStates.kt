// Written from their callers (app/chat/RecordingSyncCoroutine.kt's syncTranscript, RecorderTaskCoroutine's
// KIND_UPDATE_TRANSCRIPT): the REST transcript as the app's RecordingTranscript, and the recording id a transcript
// state (TranscriptsRepository.state: TranscriptsIdle or one of the RecordingResult cases) refers to.
package transcript

import app.chat.FailedRecordingState
import app.chat.Loaded
import app.chat.LoadingRecordingState
import app.chat.NotReadyRecordingState
import app.chat.RecordingTranscript
import app.chat.TranscriptSegment
import app.chat.TranscriptSpeaker
import kotlin.math.roundToLong
import ru.valvitro.recorder.core.network.rest.dto.RecordingTranscriptionData

/** Seconds become milliseconds; a speaker without a name is shown under its id. */
fun RecordingTranscriptionData.toTranscript(): RecordingTranscript = RecordingTranscript(
    transcription.language,
    ArrayList(transcription.speakers.orEmpty().map { TranscriptSpeaker(it.id, it.name ?: it.id) }),
    ArrayList(
        transcription.segments.map { segment ->
            TranscriptSegment(
                (segment.start * 1000).roundToLong(),
                segment.end?.let { (it * 1000).roundToLong() },
                segment.text,
                segment.speaker,
                segment.channel,
            )
        },
    ),
)

/** Null for the idle state (nothing asked for yet). */
fun Any?.recordingIdOrNull(): Long? = when (this) {
    is LoadingRecordingState -> recordingId
    is Loaded -> recordingId
    is NotReadyRecordingState -> recordingId
    is FailedRecordingState -> recordingId
    else -> null
}
