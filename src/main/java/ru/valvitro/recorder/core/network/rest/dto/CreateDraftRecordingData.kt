/*
 * JSON payload for a draft recording in which every field is optional, with several property names
 * mapped to snake_case keys such as folder_id and extra_data.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.dto.RecordingType

/**
 * allowLanguageChange defaults to false rather than null; with default Json settings, defaulted
 * fields are left out when encoding.
 */
@Serializable
data class CreateDraftRecordingData(
    val label: String? = null,
    @SerialName("folder_id") val folderId: Long? = null,
    @SerialName("recording_type") val recordingType: RecordingType? = null,
    val languages: List<String>? = null,
    @SerialName("allow_language_change") val allowLanguageChange: Boolean? = false,
    @SerialName("extra_data") val extraData: Map<String, JsonElement>? = null,
)
