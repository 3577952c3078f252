/*
 * Holds the user fields to send for an update: a required username, plus an optional contact link
 * and settings.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateUserData(
    val username: String,
    @SerialName("contact_link")
    val contactLink: String? = null,
    val settings: UserSettingsData? = null
)
