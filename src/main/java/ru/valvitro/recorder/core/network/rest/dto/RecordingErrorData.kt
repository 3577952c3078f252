/*
 * Serializable record of one error marked on a recording, mapping snake_case JSON keys to
 * camelCase properties.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * startMs and endMs bound the error's span, createdBy is the only nullable field, and createdAt
 * stays an unparsed string.
 */
@Serializable
data class RecordingErrorData(
    val id: Long,
    @SerialName("recording_id")
    val recordingId: Long,
    @SerialName("account_id")
    val accountId: Long,
    @SerialName("start_ms")
    val startMs: Long,
    @SerialName("end_ms")
    val endMs: Long,
    val description: String,
    @SerialName("is_critical")
    val isCritical: Boolean,
    @SerialName("created_by")
    val createdBy: String?,
    @SerialName("created_at")
    val createdAt: String,
)
