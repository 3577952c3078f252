// The app's Retrofit service for a recording's live transcript snapshot (LiveTranscriptionRepository.dataSource;
// app/di: media.AudioSource); written from its callers.
package app.api

import retrofit2.http.GET
import retrofit2.http.Path
import ru.valvitro.recorder.core.network.rest.live.RecordingLiveTranscriptionData

internal interface AudioSource {
    /** What the server has transcribed so far of each file of the recording being made. */
    @GET("api/v0/account/{account_id}/recordings/{recording_id}/live_transcription")
    suspend fun fetchRecordingData(
        @Path("account_id") accountId: Long,
        @Path("recording_id") recordingId: Long,
    ): RecordingLiveTranscriptionData
}
