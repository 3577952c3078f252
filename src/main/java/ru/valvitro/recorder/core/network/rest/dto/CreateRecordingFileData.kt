/*
 * Serializable payload of recording file details whose JSON keys are snake_case, mapped by
 * SerialName wherever the property name differs.
 */
package ru.valvitro.recorder.core.network.rest.dto

import app.dto.RecognitionMode
import app.dto.RecordingFileType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only startTime must always be given; fileType and filename default to null when left out.
 */
@Serializable
data class CreateRecordingFileData(
    @SerialName("device_id") val deviceId: String?,
    val originator: String?,
    @SerialName("start_time") val startTime: String,
    @SerialName("recognition_mode") val recognitionMode: RecognitionMode?,
    @SerialName("s3_filename") val s3Filename: String?,
    @SerialName("file_type") val fileType: RecordingFileType? = null,
    val filename: String? = null
)
