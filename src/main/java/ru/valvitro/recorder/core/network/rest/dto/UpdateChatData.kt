package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.Serializable

/**
 * Request body for updating an existing chat.
 */
@Serializable
internal data class UpdateChatData(
    val title: String,
)
