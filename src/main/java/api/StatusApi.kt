// The app's Retrofit service for a recording's transcript (TranscriptsRepository.api); written from its
// callers: RecordingSyncCoroutine's syncTranscript (serviceCall5: account id, recording id) and the speaker
// rename (RecorderTaskCoroutine's KIND_UPDATE_TRANSCRIPT / UpdateRecordingJob.updateSpeaker: UpdateSpeakerData).
package api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import ru.valvitro.recorder.core.network.rest.dto.RecordingTranscriptionData
import ru.valvitro.recorder.core.network.rest.dto.UpdateSpeakerData

interface StatusApi {
    /** The recording's finished transcript (404 while it is not ready). */
    @GET("api/v0/account/{account_id}/recordings/{recording_id}/transcription")
    suspend fun loadTranscription(
        @Path("account_id") accountId: Long,
        @Path("recording_id") recordingId: Long,
    ): Response<RecordingTranscriptionData>

    /** Renames a speaker of the transcript; answers the transcript as it now is. */
    @PATCH("api/v0/account/{account_id}/recordings/{recording_id}/speakers")
    suspend fun updateSpeaker(
        @Path("account_id") accountId: Long,
        @Path("recording_id") recordingId: Long,
        @Body data: UpdateSpeakerData,
    ): Response<RecordingTranscriptionData>
}
