/*
 * Serializable body for changing a shared link's type, expiry and allowed emails, all defaulting
 * to null; the expiry is a string under expires_in.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.dto.SharedLinkType

@Serializable
data class UpdateSharedLinkData(
    val type: SharedLinkType? = null,
    @SerialName("expires_in") val expiresIn: String? = null,
    @SerialName("allowed_emails") val allowedEmails: List<String>? = null,
)
