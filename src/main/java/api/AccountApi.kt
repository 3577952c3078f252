// The app's Retrofit service for the account's API keys (SpeechToTextRepository.api); written from its callers.
package api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import ru.valvitro.recorder.core.network.rest.dto.ApiKeyCreatedData
import ru.valvitro.recorder.core.network.rest.dto.CreateApiKeyData

interface AccountApi {
    /** Issues a new API key of the account; the key itself is only in this answer. */
    @POST("api/v0/account/{account_id}/api_keys")
    suspend fun createApiKey(@Path("account_id") accountId: Long, @Body data: CreateApiKeyData): Response<ApiKeyCreatedData>
}
