// The app's Retrofit service for the account's usage counters (AccountRepository.eventApi); written from its caller
// (KeyOperation kind 1 as `localStore.fetchEvents`, which AccountRefreshContinuation.kt's refreshCounters runs).
package api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import ru.valvitro.recorder.core.network.rest.dto.AccountCounterResponse

interface EventApi {
    /** What the account has used in the current billing period, with its limits and bonuses. */
    @GET("api/v0/account/{account_id}/counters")
    suspend fun fetchEvents(@Path("account_id") id: Long): Response<AccountCounterResponse>
}
