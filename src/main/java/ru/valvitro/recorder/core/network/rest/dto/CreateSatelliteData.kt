/*
 * Serializable payload naming a satellite; only name is required, and the other fields default to
 * null.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class CreateSatelliteData(
    val name: String,
    val version: String? = null,
    val platform: String? = null,
    val build: String? = null
)
