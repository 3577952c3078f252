/*
 * Serializable message payload: required text plus optional context and request_id, both
 * defaulting to null.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendMessageData(
    val text: String,
    val context: ChatContext? = null,
    @SerialName("request_id") val requestId: String? = null
)
