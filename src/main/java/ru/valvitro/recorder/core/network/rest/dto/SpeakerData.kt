/*
 * Serializable speaker with a required id; name and ref default to null.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class SpeakerData(
    val id: String,
    val name: String? = null,
    val ref: String? = null,
)
