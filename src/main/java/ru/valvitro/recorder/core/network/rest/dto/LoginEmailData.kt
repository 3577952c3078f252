/*
 * Pairs an email and a password for serialization, and the property names are used directly as the
 * JSON keys.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class LoginEmailData(
    val email: String,
    val password: String
)
