package ru.valvitro.recorder.core.network.rest.live

import ru.valvitro.recorder.core.network.rest.dto.SpeechSegment
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Segments are speech segments and decode as empty when absent.
 */
@Serializable
data class LiveTranscriptionFileData(
    @SerialName("recording_file_id")
    val recordingFileId: Long,
    val state: String,
    @SerialName("last_record_id")
    val lastRecordId: Long,
    val segments: List<SpeechSegment> = emptyList(),
)
