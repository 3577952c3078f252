package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** DTO, инкапсулирующие сессионный токен и инфо о пользователе. */
@Serializable
data class AuthResultData(
    @SerialName("session_token") val sessionToken: String? = null,
    val user: UserAuthInfoData? = null,
    @SerialName("is_new_user") val isNewUser: Boolean? = null,
)
