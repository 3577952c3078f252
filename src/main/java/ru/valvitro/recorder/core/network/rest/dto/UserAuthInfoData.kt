/*
 * Models a user's identity, roles and accounts, with optional settings, and maps snake_case JSON
 * keys through SerialName.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent is_super_admin_session key decodes as false, while an explicit JSON null stays null.
 */
@Serializable
data class UserAuthInfoData(
    @SerialName("user_id")
    val userId: Long,
    val email: String,
    val username: String,
    val roles: List<String>,
    val accounts: List<AccountWithRoleData>,
    @SerialName("contact_link")
    val contactLink: String? = null,
    val settings: UserSettingsData? = null,
    @SerialName("is_super_admin_session")
    val isSuperAdminSession: Boolean? = false
)
