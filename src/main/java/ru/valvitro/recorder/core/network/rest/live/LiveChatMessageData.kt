/*
 * Live chat message payload: requestId maps to the JSON key request_id, and context decodes as
 * null when absent.
 */
package ru.valvitro.recorder.core.network.rest.live

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveChatMessageData(
    val text: String,
    @SerialName("request_id")
    val requestId: String,
    val context: LiveChatContextData? = null,
)
