/*
 * Serializable record pairing a recording id with its transcription file entries.
 */
package ru.valvitro.recorder.core.network.rest.live

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RecordingLiveTranscriptionData(
    @SerialName("recording_id") val recordingId: Long,
    val files: List<LiveTranscriptionFileData> = emptyList(),
)
