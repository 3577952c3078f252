// The app's Retrofit service for the account's recordings (RecordingsRepository.service); written from
// its callers.
package app.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import ru.valvitro.recorder.core.network.rest.dto.RecordingsRequestData
import ru.valvitro.recorder.core.network.rest.dto.RecordingsResponseData

interface ChunkApi {
    /** One page of the account's recordings matching the request's filter. */
    @POST("api/v0/account/{account_id}/recordings/search")
    suspend fun getRecordings(
        @Path("account_id") accountId: Long,
        @Body request: RecordingsRequestData,
    ): Response<RecordingsResponseData>
}
