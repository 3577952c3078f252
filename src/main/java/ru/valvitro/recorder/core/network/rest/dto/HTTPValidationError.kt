/*
 * Wraps an optional list of validation errors for kotlinx serialization.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class HTTPValidationError(
    val detail: List<ValidationError>? = null
)
