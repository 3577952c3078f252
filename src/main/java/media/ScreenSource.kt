// The app's Retrofit service for live chat messages (ProviderFactory: media.ScreenSource; ChatSession.database);
// members are added as their callers come into the build.
package media

interface ScreenSource {
    /** Sends a live chat message with its context (app/chat/SendLiveChatMessage; nothing built calls it yet). */
    @retrofit2.http.POST("api/v0/recordings/{recording_id}/live-chat/{chat_id}/messages")
    suspend fun send(
        @retrofit2.http.Path("recording_id") sessionId: Long,
        @retrofit2.http.Path("chat_id") chatId: Long,
        @retrofit2.http.Body data: ru.valvitro.recorder.core.network.rest.live.LiveChatMessageData,
    ): retrofit2.Response<ru.valvitro.recorder.core.network.rest.live.SendMessageAcceptedData>
}
