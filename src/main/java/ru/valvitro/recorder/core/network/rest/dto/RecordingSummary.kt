/*
 * Serializable recording summary with snake_case JSON keys; recordingId cannot be null, while the
 * other three fields accept JSON null.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecordingSummary(
    @SerialName("recording_id") val recordingId: Long,
    val label: String?,
    @SerialName("duration_ms") val durationMs: Long?,
    @SerialName("recording_type") val recordingType: String?,
)
