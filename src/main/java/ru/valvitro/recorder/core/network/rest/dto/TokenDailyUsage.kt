/*
 * Holds one day's token counts and dollar cost decoded from snake_case JSON; the date is kept as
 * an unparsed string.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokenDailyUsage(
    @SerialName("usage_date") val usageDate: String,
    @SerialName("input_tokens") val inputTokens: Long,
    @SerialName("output_tokens") val outputTokens: Long,
    @SerialName("cost_usd") val costUsd: Double,
)
