/*
 * Describes one recorder session decoded from snake_case JSON keys, with the recorder's info
 * nested as an object.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The timestamps stay raw strings, and nothing here parses or checks their format.
 */
@Serializable
data class RecorderSessionData(
    @SerialName("session_id")
    val sessionId: Long,
    @SerialName("created_at")
    val createdAt: String,
    @SerialName("last_used_at")
    val lastUsedAt: String,
    @SerialName("recorder_info")
    val recorderInfo: RecorderInfoData,
)
