/*
 * Holds one satellite record for kotlinx.serialization JSON, with SerialName mapping snake_case
 * keys to camelCase properties; timestamps stay raw strings.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, account, creator, secretKey and lastActive must be present, though
 * possibly null; an absent recorder_debug_log decodes to false, an explicit null stays null.
 */
@Serializable
data class SatelliteData(
    @SerialName("satellite_id") val satelliteId: Long,
    val account: AccountData?,
    val creator: UserInfoData?,
    val name: String,
    @SerialName("secret_key") val secretKey: String?,
    @SerialName("last_active") val lastActive: String?,
    @SerialName("created_at") val createdAt: String,
    @SerialName("started_at") val startedAt: String? = null,
    @SerialName("version_os") val versionOs: String? = null,
    @SerialName("version_build_number") val versionBuildNumber: String? = null,
    @SerialName("version_build_date") val versionBuildDate: String? = null,
    @SerialName("recorder_debug_log") val recorderDebugLog: Boolean? = false,
)
