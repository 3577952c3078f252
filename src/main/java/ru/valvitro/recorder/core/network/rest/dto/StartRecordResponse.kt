/*
 * Decodes the server's reply to starting a recording, mapping the snake_case JSON keys onto the
 * camelCase properties below.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.dto.MeetingBotRecordingStatus

@Serializable
data class StartRecordResponse(
    @SerialName("recording_id") val recordingId: Long,
    @SerialName("box_id") val boxId: String,
    val status: MeetingBotRecordingStatus,
)
