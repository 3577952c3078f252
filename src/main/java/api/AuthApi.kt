// The app's Retrofit service for the signed-in account (AccountRepository.accountApi); written from its callers (KeyOperation kind 0, which refreshAccount runs).
package api

import retrofit2.http.GET
import retrofit2.http.Path
import ru.valvitro.recorder.core.network.rest.dto.AccountData

interface AuthApi {
    /** The account with the given id. */
    @GET("api/v0/account/{account_id}")
    suspend fun fetchAccount(@Path("account_id") id: Long): retrofit2.Response<AccountData>
}
