package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One message of a chat's history (ChatWithMessagesData.messages). Written from its one reader,
 * app/chat/ChatMessagesLoader.kt, which reads id, role ("user" marks the user's own) and content;
 * the id's wire name follows the other ids of the API (chat_id, recording_id). All three are
 * required.
 */
@Serializable
data class ChatMessageData(
    @SerialName("message_id") val id: Long,
    val role: String,
    val content: String,
)
