/*
 * Holds one account's usage counters, their limits, the blocked flags and bonus details, decoded
 * from JSON by kotlinx.serialization. A null limit is passed through as is, and the period bounds
 * stay as raw strings with no date parsing here.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The generated serializer matches each property to the JSON key in its SerialName. The trailing
 * properties with defaults may be missing from the payload and then take 0, null or false. An
 * explicit JSON null still decodes as null, not as the default.
 */
@Serializable
data class AccountCounterResponse(
    @SerialName("storage_bytes") val storageBytes: Long,
    @SerialName("recording_duration_ms") val recordingDurationMs: Long,
    @SerialName("ai_chat_requests") val aiChatRequests: Long,
    @SerialName("storage_limit_bytes") val storageLimitBytes: Long?,
    @SerialName("recording_limit_ms") val recordingLimitMs: Long?,
    @SerialName("ai_chat_requests_limit") val aiChatRequestsLimit: Long?,
    @SerialName("processing_blocked") val processingBlocked: Boolean,
    @SerialName("upload_blocked") val uploadBlocked: Boolean,
    @SerialName("ai_blocked") val aiBlocked: Boolean,
    @SerialName("period_start") val periodStart: String,
    @SerialName("period_end") val periodEnd: String,
    @SerialName("recording_duration_total_ms") val recordingDurationTotalMs: Long? = 0,
    @SerialName("ai_chat_requests_total") val aiChatRequestsTotal: Long? = 0,
    @SerialName("recording_bonus") val recordingBonus: BonusInfo? = null,
    @SerialName("ai_chat_bonus") val aiChatBonus: BonusInfo? = null,
    @SerialName("storage_bonus_gb") val storageBonusGb: Long? = 0,
    @SerialName("recorder_bonus_ms") val recorderBonusMs: Long? = 0,
    @SerialName("recorder_bonus_limit_ms") val recorderBonusLimitMs: Long? = null,
    @SerialName("recognition_api_duration_ms") val recognitionApiDurationMs: Long? = 0,
    @SerialName("recognition_api_limit_ms") val recognitionApiLimitMs: Long? = null,
    @SerialName("recognition_api_blocked") val recognitionApiBlocked: Boolean? = false,
)
