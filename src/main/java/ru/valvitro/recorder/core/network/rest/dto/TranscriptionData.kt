/*
 * Holds a transcription: required speech segments, while speakers, language and
 * language_confidence are optional and become null when absent from JSON.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TranscriptionData(
    val segments: List<SpeechSegment>,
    val speakers: List<SpeakerData>? = null,
    val language: String? = null,
    @SerialName("language_confidence") val languageConfidence: Double? = null,
)
