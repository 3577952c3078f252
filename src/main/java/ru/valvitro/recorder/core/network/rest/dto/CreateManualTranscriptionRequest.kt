/*
 * Request body for a manual transcription between start_ms and end_ms; transcription_data is
 * nullable and defaults to null.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateManualTranscriptionRequest(
    @SerialName("start_ms")
    val startMs: Long,
    @SerialName("end_ms")
    val endMs: Long,
    @SerialName("transcription_data")
    val transcriptionData: String? = null
)
