/*
 * Holds the timing and measured values for one word inside a SpeechSegment.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so every key is required when decoding.
 */
@Serializable
data class SpeechWord(
    val word: String,
    val start: Double,
    val end: Double,
    @SerialName("speech_prob") val speechProb: Double,
    @SerialName("volume_avg") val volumeAvg: Double,
)
