package ru.valvitro.recorder.core.network.rest.dto

import app.dto.AclPermission
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Доступ участника: пользователь и его права. */
@Serializable
data class MemberAccessData(
    @SerialName("user_id")
    val userId: Long,
    val email: String? = null,
    val username: String? = null,
    val permission: AclPermission? = null,
    @SerialName("granted_permission")
    val grantedPermission: AclPermission? = null,
    @SerialName("capped_by_role")
    val cappedByRole: Boolean? = false,
    @SerialName("owner_floor")
    val ownerFloor: Boolean? = false,
    @SerialName("role_cap")
    val roleCap: AclPermission? = null
)
