/*
 * Serializable recording metadata in which every field is nullable and defaults to null, so
 * partial objects still decode.
 */
package ru.valvitro.recorder.core.filesync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps snake_case serialized keys such as start_time to camelCase properties, and times
 * stay as raw strings.
 */
@Serializable
internal data class RecordingCardMeta(
    val label: String? = null,
    @SerialName("recording_type") val recordingType: String? = null,
    val source: String? = null,
    val status: String? = null,
    @SerialName("start_time") val startTime: String? = null,
    @SerialName("end_time") val endTime: String? = null,
    @SerialName("duration_ms") val durationMs: Long? = null,
    val languages: List<String>? = null,
    @SerialName("satellite_name") val satelliteName: String? = null,
)
