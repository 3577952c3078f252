// The app's Retrofit service for the signed-in account (AccountRepository.accountApi); written from its callers.
package api

import retrofit2.http.GET
import retrofit2.http.Path
import ru.valvitro.recorder.core.network.rest.dto.AccountData

interface AuthApi {
    /** The account with the given id. */
    @GET("api/v0/account/{account_id}")
    suspend fun fetchAccount(@Path("account_id") id: Long): AccountData

    /** The same account as a response (AccountRefreshContinuation.kt's refreshAccount: `loadAccount`). */
    @GET("api/v0/account/{account_id}")
    suspend fun loadAccount(@Path("account_id") id: Long): retrofit2.Response<AccountData>
}
