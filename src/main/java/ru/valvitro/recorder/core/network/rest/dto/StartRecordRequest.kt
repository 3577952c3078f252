/*
 * Serializable request body asking for the meeting at meetingUrl to be recorded.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * useUserToken defaults to true, not null, and greetingText defaults to null.
 */
@Serializable
data class StartRecordRequest(
    @SerialName("meeting_url") val meetingUrl: String,
    @SerialName("use_user_token") val useUserToken: Boolean? = true,
    @SerialName("greeting_text") val greetingText: String? = null,
)
