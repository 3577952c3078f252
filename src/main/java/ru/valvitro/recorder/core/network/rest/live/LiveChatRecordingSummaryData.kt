/*
 * Describes one recording for live chat context; only recordingId is typed, while label, duration
 * and type stay raw JSON of any shape.
 */
package ru.valvitro.recorder.core.network.rest.live

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class LiveChatRecordingSummaryData(
    @SerialName("recording_id")
    val recordingId: Long,
    val label: JsonElement,
    @SerialName("duration_ms")
    val durationMs: JsonElement,
    @SerialName("recording_type")
    val recordingType: JsonElement,
)
