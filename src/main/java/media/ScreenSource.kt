// The app's Retrofit service for live chat messages (ProviderFactory: media.ScreenSource; ChatSession.database);
// written from its caller (SendLiveChatMessage: the recording, the chat, LiveChatMessageData).
package media

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import ru.valvitro.recorder.core.network.rest.live.LiveChatMessageData

interface ScreenSource {
    /** A question to the live chat of a recording in progress, with the live context. */
    @POST("api/v0/recordings/{recording_id}/live_chat/{chat_id}/messages")
    suspend fun send(
        @Path("recording_id") recordingId: Long,
        @Path("chat_id") chatId: Long,
        @Body message: LiveChatMessageData,
    ): Response<Unit>
}
