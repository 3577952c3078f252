package ru.valvitro.recorder.core.network.rest.dto

import app.dto.ChatSuggestionKind
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A suggestion offered in a chat, of one of the ChatSuggestionKindDataType kinds (info, analytics,
 * action). Nothing in the tree reads it; it is named by the serializer factories, which build its
 * list (ChatFileDtoSerializers kind 1) and, as the last kind of the lambda group in
 * app/ui/panel/DefaultValueProvider.kt, its kind's serializer. Its text's wire name is assumed.
 */
@Serializable
data class ChatSuggestionData(
    @SerialName("kind") val kind: ChatSuggestionKind,
    @SerialName("text") val text: String,
)
