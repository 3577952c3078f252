/*
 * Carries segments and optional speakers like TranscriptionData, without language fields.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class TranscriptionUpdateData(
    val segments: List<SpeechSegment>,
    val speakers: List<SpeakerData>? = null,
)
