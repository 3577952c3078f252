/*
 * Carries chat retrieval and token settings, mapped from snake_case JSON keys by
 * kotlinx.serialization, with every field nullable and defaulting to null.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChatConfigData(
    @SerialName("rag_enabled") val ragEnabled: Boolean? = null,
    @SerialName("limit") val limit: Long? = null,
    @SerialName("max_tokens") val maxTokens: Long? = null,
    @SerialName("dedupe_strategy") val dedupeStrategy: String? = null,
    @SerialName("reorder_strategy") val reorderStrategy: String? = null,
    @SerialName("diversity_factor") val diversityFactor: Double? = null,
    @SerialName("history_max_tokens") val historyMaxTokens: Long? = null,
    @SerialName("enable_query_analysis") val enableQueryAnalysis: Boolean? = null,
    @SerialName("enable_runtime_token_backfill") val enableRuntimeTokenBackfill: Boolean? = null,
)
