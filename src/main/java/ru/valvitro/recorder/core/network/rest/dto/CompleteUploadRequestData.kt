/*
 * Request body for finishing an upload, with frame count, per-channel speaker counts and a SHA-256
 * string.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so callers may fill any subset.
 */
@Serializable
data class CompleteUploadRequestData(
    @SerialName("frame_count")
    val frameCount: Long? = null,

    @SerialName("speakers_count_ch0")
    val speakersCountCh0: Long? = null,

    @SerialName("speakers_count_ch1")
    val speakersCountCh1: Long? = null,

    @SerialName("sha256")
    val sha256: String? = null
)
