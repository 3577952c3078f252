/*
 * Serializable request body reporting an error over a span of a recording, bounded by start and
 * end times in milliseconds.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateRecordingErrorRequest(
    @SerialName("start_ms") val startMs: Long,
    @SerialName("end_ms") val endMs: Long,
    @SerialName("description") val description: String,
    @SerialName("is_critical") val isCritical: Boolean? = false,
)
