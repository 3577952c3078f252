// The app's Retrofit service for chats (ProviderFactory: ConfigApi; AccountChatRepository.accountApi,
// ChatSession.api, ChatMessagesLoader); written from its callers. Paths chosen here; the stand-in server serves them.
package api

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import ru.valvitro.recorder.core.network.rest.dto.ChatWithMessagesData

interface ConfigApi {
    /** A chat with its messages. */
    @GET("api/v0/account/{account_id}/chat/{chat_id}")
    suspend fun getChat(@Path("account_id") accountId: Long, @Path("chat_id") chatId: Long): Response<ChatWithMessagesData>

    /** Deletes a chat. */
    @DELETE("api/v0/account/{account_id}/chat/{chat_id}")
    suspend fun deleteChat(@Path("account_id") accountId: Long, @Path("chat_id") chatId: Long): Response<Unit>
}
