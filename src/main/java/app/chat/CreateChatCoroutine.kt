/*
 * Forwards chat creation for a session to the repository's accountApi, in two variants.
 */
package app.chat

import ru.valvitro.recorder.core.network.rest.dto.CreateChatData

/**
 * Sends a CreateChatData whose only argument is null.
 */
internal suspend fun AccountChatRepository.createChat(sessionId: Long) =
    accountApi.createChat(sessionId = sessionId, data = CreateChatData(null))

internal suspend fun AccountChatRepository.createChatDefault(sessionId: Long) =
    accountApi.createChatDefault(sessionId = sessionId)
