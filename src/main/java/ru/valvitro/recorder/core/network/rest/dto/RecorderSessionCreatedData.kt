/*
 * Carries a created session's token together with its nested session details.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so a missing key makes decoding fail.
 */
@Serializable
data class RecorderSessionCreatedData(
    @SerialName("session_token")
    val sessionToken: String,
    val session: RecorderSessionData,
)
