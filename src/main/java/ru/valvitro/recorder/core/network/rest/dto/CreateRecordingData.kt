/*
 * Serializable request body for creating a recording, mapping each Kotlin property to a snake_case
 * JSON key through SerialName.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.json.JsonElement
import app.dto.RecordingType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateRecordingData(
    @SerialName("satellite_name") val satelliteName: String,
    @SerialName("start_time") val startTime: String?,
    @SerialName("label") val label: String?,
    @SerialName("recording_type") val recordingType: RecordingType? = null,
    @SerialName("folder_id") val folderId: Long? = null,
    @SerialName("extra_data") val extraData: Map<String, JsonElement>? = null,
)
