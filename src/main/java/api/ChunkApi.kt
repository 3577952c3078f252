// The app's Retrofit service for the account's recordings (RecordingsRepository.service); written from
// its callers.
package api

import app.chat.LiveRecordingStatus
import mapping.toRecordingState
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import ru.valvitro.recorder.core.network.rest.dto.RecordingData
import ru.valvitro.recorder.core.network.rest.dto.RecordingsRequestData
import ru.valvitro.recorder.core.network.rest.dto.RecordingsResponseData

interface ChunkApi {
    /** One page of the account's recordings matching the request's filter. */
    @POST("api/v0/account/{account_id}/recordings/search")
    suspend fun getRecordings(
        @Path("account_id") accountId: Long,
        @Body request: RecordingsRequestData,
    ): Response<RecordingsResponseData>

    /** One recording of the account. */
    @GET("api/v0/account/{account_id}/recordings/{recording_id}")
    suspend fun getRecording(
        @Path("account_id") accountId: Long,
        @Path("recording_id") recordingId: Long,
    ): RecordingData

    /** One recording of the account, as a response (RecordingSyncCoroutine's syncRecording: a 404 is "not found"). */
    @GET("api/v0/account/{account_id}/recordings/{recording_id}")
    suspend fun fetchRecording(
        @Path("account_id") accountId: Long,
        @Path("recording_id") recordingId: Long,
    ): Response<RecordingData>

    /** The processing status of each of the recordings, in the order given (LiveRecordingTracker). */
    suspend fun getStatuses(accountId: Long, recordingIds: List<Long>): List<Pair<Long, LiveRecordingStatus>> =
        recordingIds.map { id ->
            val data = getRecording(accountId, id)
            id to LiveRecordingStatus(data.status.toRecordingState(), data.processingStageText, data.lastError)
        }

    @retrofit2.http.DELETE("api/v0/account/{account_id}/recordings/{recording_id}")
    suspend fun deleteRecording(
        @Path("account_id") accountId: Long,
        @Path("recording_id") recordingId: Long,
    ): Response<Unit>

    /** Moves recordings into another folder. */
    @POST("api/v0/account/{account_id}/recordings/move")
    suspend fun moveRecordings(
        @Path("account_id") accountId: Long,
        @Body data: ru.valvitro.recorder.core.network.rest.dto.MoveRecordingsFoldersData,
    ): Response<Unit>
}
