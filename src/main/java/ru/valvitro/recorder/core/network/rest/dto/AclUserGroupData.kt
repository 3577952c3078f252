/*
 * Describes a named user group exchanged as JSON.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing member_user_ids decodes as null, not as an empty list.
 */
@Serializable
data class AclUserGroupData(
    @SerialName("id") val id: Long,
    @SerialName("name") val name: String,
    @SerialName("member_user_ids") val memberUserIds: List<Long>? = null,
)
