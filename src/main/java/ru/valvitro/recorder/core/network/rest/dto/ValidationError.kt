/*
 * Serializable record of one validation error: location path segments, message text and error
 * type.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class ValidationError(
    val loc: List<String>,
    val msg: String,
    val type: String,
)
