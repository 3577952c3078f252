package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Тело отправки информации диктофона. */
@Serializable
data class RecorderInfoData(
    @SerialName("recorder_name") val recorderName: String? = "",
    @SerialName("account_id") val accountId: Long? = null,
    @SerialName("version_os") val versionOs: String? = null,
    @SerialName("version_build_number") val versionBuildNumber: String? = null,
    @SerialName("version_build_date") val versionBuildDate: String? = null,
    @SerialName("started_at") val startedAt: String? = null,
)
