// The app's Retrofit service for account events (AccountRepository.eventApi); written from its callers.
package api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import ru.valvitro.recorder.core.network.rest.dto.AccountCounterResponse

interface EventApi {
    /** The account's usage counters of the current period (AccountRefreshContinuation.refreshCounters). */
    @GET("api/v0/account/{account_id}/counters")
    suspend fun fetchCounters(@Path("account_id") id: Long): Response<AccountCounterResponse>
}
