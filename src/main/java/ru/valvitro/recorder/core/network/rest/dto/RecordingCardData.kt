/*
 * Describes one recording card for kotlinx.serialization, mapping snake_case JSON keys to Kotlin
 * properties through SerialName.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only recordingId and status must be present. For hasVideo, mediaCount and hasTranscription a
 * missing key gives false or 0, but the types stay nullable, so an explicit JSON null still yields
 * null and readers must handle both.
 */
@Serializable
data class RecordingCardData(
    @SerialName("recording_id")
    val recordingId: Long,
    val status: String,
    val label: String? = null,
    @SerialName("recording_type")
    val recordingType: String? = null,
    val source: String? = null,
    @SerialName("start_time")
    val startTime: String? = null,
    @SerialName("end_time")
    val endTime: String? = null,
    @SerialName("duration_ms")
    val durationMs: Long? = null,
    val languages: List<String>? = null,
    @SerialName("creator_user_id")
    val creatorUserId: Long? = null,
    @SerialName("satellite_name")
    val satelliteName: String? = null,
    @SerialName("main_media_file_id")
    val mainMediaFileId: Long? = null,
    @SerialName("has_video")
    val hasVideo: Boolean? = false,
    @SerialName("media_count")
    val mediaCount: Long? = 0,
    @SerialName("has_transcription")
    val hasTranscription: Boolean? = false,
    @SerialName("document_roles")
    val documentRoles: List<String>? = null,
)
