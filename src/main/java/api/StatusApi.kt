// The app's Retrofit service for a meeting's transcript (TranscriptsRepository.api); written from its
// callers, which pass the meeting id alone.
package api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import ru.valvitro.recorder.core.network.rest.dto.TranscriptionData

interface StatusApi {
    @GET("api/v0/meetings/{meeting_id}/transcription")
    suspend fun getTranscript(@Path("meeting_id") meetingId: Long): TranscriptionData

    /** Replaces the meeting's transcript text and, when given, its title. */
    @FormUrlEncoded
    @PATCH("api/v0/meetings/{meeting_id}/transcription")
    suspend fun updateTranscript(
        @Path("meeting_id") meetingId: Long,
        @Field("text") text: String,
        @Field("title") title: String?,
    ): TranscriptionData
}
