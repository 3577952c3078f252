/*
 * Holds one transcribed span of speech decoded with kotlinx.serialization, with optional per-word
 * timings kept as SpeechWord entries.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only start and text are required; every other field defaults to null, so a JSON object without
 * those keys still decodes, and SerialName maps the snake_case keys.
 */
@Serializable
data class SpeechSegment(
    val start: Double,
    val text: String,
    val end: Double? = null,
    @SerialName("vad_prob") val vadProb: Double? = null,
    @SerialName("speech_prob") val speechProb: Double? = null,
    @SerialName("volume_70") val volume70: Double? = null,
    val words: List<SpeechWord>? = null,
    val channel: String? = null,
    val speaker: String? = null,
    val emotion: Map<String, Double>? = null,
    val language: String? = null,
    @SerialName("language_confidence") val languageConfidence: Double? = null,
)
