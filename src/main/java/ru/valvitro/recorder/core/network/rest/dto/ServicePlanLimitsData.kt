package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Service plan quota limits.
 */
@Serializable
data class ServicePlanLimitsData(
    /** Total storage limit in bytes. */
    @SerialName("storage_total_bytes")
    val storageTotalBytes: Long?,

    /** Monthly recording duration limit in milliseconds. */
    @SerialName("recording_duration_per_month_ms")
    val recordingDurationPerMonthMs: Long?,

    /** Monthly AI chat request limit. */
    @SerialName("ai_chat_requests_per_month")
    val aiChatRequestsPerMonth: Long?,

    /** Total recording duration limit in milliseconds. */
    @SerialName("recording_duration_total_ms")
    val recordingDurationTotalMs: Long? = null,

    /** Total AI chat request limit. */
    @SerialName("ai_chat_requests_total")
    val aiChatRequestsTotal: Long? = null,

    /** Total bonus recording duration in milliseconds. */
    @SerialName("recorder_duration_bonus_total_ms")
    val recorderDurationBonusTotalMs: Long? = null,

    /** Total recognition API duration limit in milliseconds. */
    @SerialName("recognition_api_duration_total_ms")
    val recognitionApiDurationTotalMs: Long? = null,
)
