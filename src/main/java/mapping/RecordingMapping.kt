// The REST recording (RecordingData) as the app's list item (ServerRecording); the mapper
// RecordingsRepository calls, written from its caller.
package mapping

import app.chat.RecordingKind
import app.chat.RecordingState
import app.chat.ServerRecording
import app.dto.RecordingStatus
import app.dto.RecordingType
import java.time.Instant
import ru.valvitro.recorder.core.network.rest.dto.RecordingData

/**
 * Maps each wire status one to one onto the app's list state. The when has no else branch, so
 * adding a RecordingStatus constant stops this from compiling until the constant gets a state.
 */
fun RecordingStatus.toRecordingState(): RecordingState = when (this) {
    RecordingStatus.draft -> RecordingState.DRAFT
    RecordingStatus.recording -> RecordingState.RECORDING
    RecordingStatus.uploading -> RecordingState.UPLOADING
    RecordingStatus.uploadComplete -> RecordingState.UPLOAD_COMPLETE
    RecordingStatus.postProcessing -> RecordingState.POST_PROCESSING
    RecordingStatus.completed -> RecordingState.COMPLETED
    RecordingStatus.processingBlocked -> RecordingState.PROCESSING_BLOCKED
    RecordingStatus.error -> RecordingState.ERROR
    RecordingStatus.unknown -> RecordingState.UNKNOWN
}

/**
 * Maps the recording kind one to one in the same way. The wire value unknown becomes
 * RecordingKind.UNKNOWN rather than null.
 */
fun RecordingType.toRecordingKind(): RecordingKind = when (this) {
    RecordingType.audioNote -> RecordingKind.AUDIO_NOTE
    RecordingType.audioMeeting -> RecordingKind.AUDIO_MEETING
    RecordingType.videoMeeting -> RecordingKind.VIDEO_MEETING
    RecordingType.unknown -> RecordingKind.UNKNOWN
}

/**
 * Builds the list item field by field. A missing recording type stays null rather than becoming
 * UNKNOWN, and null languages become an empty list. The folder path keeps only each segment's
 * name, in order: folders named "Work" then "Q3" give ["Work", "Q3"], and a null folder gives an
 * empty list.
 */
fun RecordingData.toServerRecording(): ServerRecording =
    ServerRecording(
        recordingId = recordingId,
        accountId = accountId,
        label = label,
        status = status.toRecordingState(),
        // An unparsable start time is shown as unknown rather than failing the page.
        startTime = startTime?.let { runCatching { Instant.parse(it) }.getOrNull() },
        durationMs = durationMs,
        folderId = folderId,
        languages = languages.orEmpty(),
        recordingType = recordingType?.toRecordingKind(),
        mainFileId = mainFileId,
        processingStageText = processingStageText,
        lastError = lastError,
        folderPathSegments = folder.orEmpty().map { it.name },
    )
