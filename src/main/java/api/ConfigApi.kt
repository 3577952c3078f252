// The app's Retrofit service for chats (AccountChatRepository.accountApi, ChatSession.api); written from its
// callers, which pass no account id: the server scopes these paths by the session's account.
package api

import app.chat.ChatSummary
import app.chat.MeetingType
import java.time.Instant
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.valvitro.recorder.core.network.rest.dto.ChatWithMessagesData

interface ConfigApi {
    /** Asks the server to bring the chat list up to date. */
    @POST("api/v0/chats/refresh")
    suspend fun refreshChats()

    @GET("api/v0/chats")
    suspend fun listChats(): List<ChatWithMessagesData>

    @GET("api/v0/chats/{chat_id}")
    suspend fun getChat(@Path("chat_id") chatId: Long): ChatWithMessagesData

    /** The chat's total answer time so far, in milliseconds. */
    @GET("api/v0/chats/{chat_id}/duration")
    suspend fun fetchDuration(@Path("chat_id") chatId: Long): Long

    /**
     * The id of the chat that answers questions about recording [recordingId] at [atMs] for a meeting of
     * [kind], created on first use.
     */
    @POST("api/v0/recordings/{recording_id}/chat")
    suspend fun fetchSummaryId(
        @Path("recording_id") recordingId: Long,
        @Query("at_ms") atMs: Long,
        @Query("kind") kind: MeetingType,
    ): Long

    /** Starts a chat of the account (CreateChatCoroutine, RemoteCallCoroutine). */
    @POST("api/v0/account/{account_id}/chats")
    suspend fun createChat(
        @Path("account_id") sessionId: Long,
        @retrofit2.http.Body data: ru.valvitro.recorder.core.network.rest.dto.CreateChatData,
    ): ChatWithMessagesData

    /** Starts a chat of the account with the server's default title. */
    suspend fun createChatDefault(sessionId: Long): ChatWithMessagesData =
        createChat(sessionId, ru.valvitro.recorder.core.network.rest.dto.CreateChatData())

    /** One chat of the account with its messages (ChatMessagesLoader). */
    @GET("api/v0/account/{account_id}/chats/{chat_id}")
    suspend fun getChat(@Path("account_id") accountId: Long, @Path("chat_id") chatId: Long): retrofit2.Response<ChatWithMessagesData>

    @retrofit2.http.DELETE("api/v0/account/{account_id}/chats/{chat_id}")
    suspend fun deleteChat(@Path("account_id") accountId: Long, @Path("chat_id") chatId: Long): retrofit2.Response<Unit>

    /** Asks chat [chatId] a question; the answer comes over the event bus on topic chat:<chatId>. */
    @POST("api/v0/chats/{chat_id}/messages")
    suspend fun sendMessage(
        @Path("chat_id") chatId: Long,
        @retrofit2.http.Body data: ru.valvitro.recorder.core.network.rest.dto.SendMessageData,
    ): ru.valvitro.recorder.core.network.rest.live.SendMessageAcceptedData

    /** The chat list as the drawer shows it. */
    suspend fun fetchChatSummaries(): List<ChatSummary> = listChats().map { it.toChatSummary() }

    suspend fun fetchChat(chatId: Long): ChatSummary = getChat(chatId).toChatSummary()
}

/** A chat as the drawer lists it; an unparsable time is left out. */
fun ChatWithMessagesData.toChatSummary(): ChatSummary =
    ChatSummary(chatId, title, runCatching { Instant.parse(updatedAt) }.getOrNull())
