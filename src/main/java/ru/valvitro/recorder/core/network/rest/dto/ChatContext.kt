/*
 * Bundles optional recording, document and folder summaries with chat settings, each null when
 * missing from the JSON.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChatContext(
    val recordings: List<RecordingSummary>? = null,
    val documents: List<DocumentSummary>? = null,
    val folders: List<FolderSummary>? = null,
    @SerialName("chat_config") val chatConfig: ChatConfigData? = null,
)
