/*
 * Request body for creating a chat; the title is null unless given.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class CreateChatData(
    val title: String? = null,
)
