/*
 * Pairs a numeric chat id with a string run id, mapped from snake_case JSON keys.
 */
package ru.valvitro.recorder.core.network.rest.live

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendMessageAcceptedData(
    @SerialName("chat_id") val chatId: Long,
    @SerialName("run_id") val runId: String,
)
