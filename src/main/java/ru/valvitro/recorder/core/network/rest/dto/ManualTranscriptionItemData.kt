/*
 * Holds the same fields as ManualTranscriptionData except transcriptionData, so decoding it needs
 * no transcript text.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.dto.ManualTranscriptionStatusType

/**
 * status is decoded through the serializer of ManualTranscriptionStatusType, and createdAt is kept
 * as raw text rather than parsed into a time type.
 */
@Serializable
data class ManualTranscriptionItemData(
    @SerialName("id") val id: Long,
    @SerialName("recording_id") val recordingId: Long,
    @SerialName("account_id") val accountId: Long,
    @SerialName("start_ms") val startMs: Long,
    @SerialName("end_ms") val endMs: Long,
    @SerialName("status") val status: ManualTranscriptionStatusType,
    @SerialName("created_by") val createdBy: String?,
    @SerialName("created_at") val createdAt: String
)
