/*
 * Request body for creating a file's shared link, serialized with kotlinx.serialization; type,
 * expires_in and allowed_emails are all nullable, and the primary constructor defaults each to
 * null.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.dto.SharedLinkType

@Serializable
data class CreateFileSharedLinkData(
    val type: SharedLinkType? = null,
    @SerialName("expires_in")
    val expiresIn: String? = null,
    @SerialName("allowed_emails")
    val allowedEmails: List<String>? = null,
) {
    // A link created without arguments is public
    constructor() : this(SharedLinkType.pUBLIC)
}
