package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for updating an existing recorder session.
 */
@Serializable
internal data class UpdateRecorderSessionData(
    @SerialName("recorder_info")
    val recorderInfo: RecorderInfoData,
)
