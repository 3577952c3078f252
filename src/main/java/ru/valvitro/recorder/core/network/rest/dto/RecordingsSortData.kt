/*
 * Maps the recording sort keys to the snake_case serial names start_time and recording_id.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The null defaults let either key be absent when decoding.
 */
@Serializable
data class RecordingsSortData(
    @SerialName("start_time")
    val startTime: Long? = null,
    @SerialName("recording_id")
    val recordingId: Long? = null,
)
