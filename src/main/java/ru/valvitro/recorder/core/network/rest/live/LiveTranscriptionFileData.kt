package ru.valvitro.recorder.core.network.rest.live

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Segments reuse the chat message shape and decode as empty when absent.
 */
@Serializable
data class LiveTranscriptionFileData(
    @SerialName("recording_file_id")
    val recordingFileId: Long,
    val state: String,
    @SerialName("last_record_id")
    val lastRecordId: Long,
    val segments: List<LiveChatMessageData> = emptyList(),
)
