/*
 * Serializable wrapper that carries recording summaries as optional context for a live chat
 * message.
 */
package ru.valvitro.recorder.core.network.rest.live

import kotlinx.serialization.Serializable

@Serializable
data class LiveChatContextData(
    val recordings: List<LiveChatRecordingSummaryData>,
)
