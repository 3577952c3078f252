/*
 * Holds a basic user profile with id, email and username; an absent contact_link decodes as null.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserInfoData(
    @SerialName("user_id")
    val userId: Long,
    val email: String,
    val username: String,
    @SerialName("contact_link")
    val contactLink: String? = null
)
