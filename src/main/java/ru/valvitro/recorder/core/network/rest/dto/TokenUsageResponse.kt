/*
 * Carries the per-day usage entries plus totals that arrive as their own fields; the totals are
 * read as sent, never summed from the daily list.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokenUsageResponse(
    val daily: List<TokenDailyUsage>,
    @SerialName("total_input_tokens") val totalInputTokens: Long,
    @SerialName("total_output_tokens") val totalOutputTokens: Long,
    @SerialName("total_cost_usd") val totalCostUsd: Double,
)
