/*
 * Serializable speaker-count range that defaults to 1 through 12 when either bound is absent.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpeakersCount(
    @SerialName("speakers_min") val speakersMin: Long? = 1,
    @SerialName("speakers_max") val speakersMax: Long? = 12,
)
