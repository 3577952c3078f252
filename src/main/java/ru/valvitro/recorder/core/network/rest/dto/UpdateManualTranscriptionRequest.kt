/*
 * Request body for updating a manual transcription; every field is nullable and defaults to null.
 */
package ru.valvitro.recorder.core.network.rest.dto

import app.dto.ManualTranscriptionStatusType as TranscriptionStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Three fields use snake_case wire names, and status uses the imported status type under its
 * alias.
 */
@Serializable
internal data class UpdateManualTranscriptionRequest(
    val status: TranscriptionStatus? = null,
    @SerialName("transcription_data")
    val transcriptionData: String? = null,
    @SerialName("start_ms")
    val startMs: Long? = null,
    @SerialName("end_ms")
    val endMs: Long? = null,
)
