// The app's Retrofit service for recordings (ProviderFactory: ChunkApi; RecordingsRepository.service,
// RecordingDetailRepository.api, LiveRecordingTracker.recordingApi); written from its callers. Paths chosen here;
// the stand-in server serves them.
package api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import ru.valvitro.recorder.core.network.rest.dto.RecordingsRequestData
import ru.valvitro.recorder.core.network.rest.dto.RecordingsResponseData

interface ChunkApi {
    /** One page of the account's recordings, filtered and sorted as the request says. */
    @POST("api/v0/account/{account_id}/recordings")
    suspend fun getRecordings(@Path("account_id") accountId: Long, @Body request: RecordingsRequestData): Response<RecordingsResponseData>
}
