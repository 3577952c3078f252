/*
 * Serializable request body for changing a recording's satellite name, label, type or folder, with
 * JSON keys in snake_case.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.dto.RecordingType

/**
 * The first three fields have no default, so callers must pass each one, even if only as null.
 */
@Serializable
data class UpdateRecordingData(
    @SerialName("satellite_name") val satelliteName: String?,
    @SerialName("label") val label: String?,
    @SerialName("recording_type") val recordingType: RecordingType?,
    @SerialName("folder_id") val folderId: Long? = null,
    @SerialName("acknowledge_acl_change") val acknowledgeAclChange: Boolean? = false,
)
