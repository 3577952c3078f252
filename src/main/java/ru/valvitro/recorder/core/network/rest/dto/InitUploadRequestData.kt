/*
 * Pairs a recording id and filename with an optional type, recognition mode and size, under
 * snake_case keys.
 */
package ru.valvitro.recorder.core.network.rest.dto

import app.dto.RecognitionMode
import app.dto.RecordingFileType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Omitted optional fields decode as null.
 */
@Serializable
data class InitUploadRequestData(
    @SerialName("recording_id") val recordingId: Long,
    @SerialName("filename") val filename: String,
    @SerialName("file_type") val fileType: RecordingFileType? = null,
    @SerialName("recognition_mode") val recognitionMode: RecognitionMode? = null,
    @SerialName("file_size") val fileSize: Long? = null
)
