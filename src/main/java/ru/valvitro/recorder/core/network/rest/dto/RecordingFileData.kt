/*
 * Holds one recording file record decoded from snake_case JSON with kotlinx.serialization, where
 * each SerialName maps a wire key onto a camelCase property.
 */
package ru.valvitro.recorder.core.network.rest.dto

import app.dto.RecognitionMode
import app.dto.RecordingFileStatus
import app.dto.RecordingFileType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default Json settings, nullable fields without defaults still need their keys present,
 * possibly as null; times stay raw strings, and the three app.dto types must be serializable.
 */
@Serializable
data class RecordingFileData(
    val id: Long,
    @SerialName("account_id") val accountId: Long,
    @SerialName("recording_id") val recordingId: Long,
    @SerialName("device_id") val deviceId: String?,
    val originator: String?,
    @SerialName("start_time") val startTime: String,
    @SerialName("duration_ms") val durationMs: Long?,
    @SerialName("file_size") val fileSize: Long?,
    @SerialName("recognition_mode") val recognitionMode: RecognitionMode,
    @SerialName("s3_filename") val s3Filename: String?,
    @SerialName("file_type") val fileType: RecordingFileType,
    val filename: String?,
    @SerialName("recording_status") val recordingStatus: RecordingFileStatus,
    @SerialName("recording_status_timestamp") val recordingStatusTimestamp: String,
    @SerialName("last_error") val lastError: String?,
)
