// The app's Retrofit service for live transcriptions (ProviderFactory: media.AudioSource;
// LiveTranscriptionRepository.dataSource); written from its callers. Paths chosen here.
package media

import retrofit2.http.GET
import retrofit2.http.Path
import ru.valvitro.recorder.core.network.rest.live.RecordingLiveTranscriptionData

internal interface AudioSource {
    /** The transcription of a recording so far. */
    @GET("api/v0/account/{account_id}/recording/{recording_id}/transcription")
    suspend fun fetchRecordingData(@Path("account_id") accountId: Long, @Path("recording_id") recordingId: Long): RecordingLiveTranscriptionData
}
