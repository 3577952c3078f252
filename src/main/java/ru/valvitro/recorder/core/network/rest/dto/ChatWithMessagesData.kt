/*
 * Serializable snapshot of one chat with its full message list, mapping snake_case JSON keys onto
 * Kotlin properties.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Timestamps stay raw strings; a missing is_generating key decodes as false, while an explicit
 * JSON null gives null.
 */
@Serializable
data class ChatWithMessagesData(
    @SerialName("chat_id")
    val chatId: Long,
    
    @SerialName("account_id")
    val accountId: Long,
    
    @SerialName("user_id")
    val userId: Long,
    
    @SerialName("title")
    val title: String,
    
    @SerialName("created_at")
    val createdAt: String,
    
    @SerialName("updated_at")
    val updatedAt: String,
    
    @SerialName("messages")
    val messages: List<ChatMessageData>,
    
    @SerialName("is_generating")
    val isGenerating: Boolean? = false
)
