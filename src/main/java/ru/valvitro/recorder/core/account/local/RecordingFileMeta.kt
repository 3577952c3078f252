/*
 * Serializable metadata whose snake_case JSON keys map to camelCase properties.
 */
package ru.valvitro.recorder.core.account.local

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an object missing any key still decodes, and start and end
 * times stay unparsed strings.
 */
@Serializable
data class RecordingFileMeta(
    val label: String? = null,
    @SerialName("recording_type") val recordingType: String? = null,
    val source: String? = null,
    val status: String? = null,
    @SerialName("start_time") val startTime: String? = null,
    @SerialName("end_time") val endTime: String? = null,
    @SerialName("duration_ms") val durationMs: Long? = null,
    val languages: List<String>? = null,
)
