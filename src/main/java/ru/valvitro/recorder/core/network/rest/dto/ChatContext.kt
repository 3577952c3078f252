package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode as null, not as empty lists.
 */
@Serializable
data class ChatContext(
    val recordings: List<String>? = null,
    val documents: List<String>? = null,
    val folders: List<String>? = null,
    @SerialName("chat_config") val chatConfig: ChatConfigData? = null,
)
