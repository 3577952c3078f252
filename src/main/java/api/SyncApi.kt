// The app's Retrofit service for the account's encryption-key registry (ProviderFactory: SyncApi;
// EncryptionKeysRepository.keysApi, which imports it as EncryptionKeysApi); written from its callers.
package api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import ru.valvitro.recorder.core.network.rest.dto.EncryptionKeyData

interface SyncApi {
    /** The keys registered for the account: names, KDF parameters and verifiers, never key bytes. */
    @GET("api/v0/account/{account_id}/encryption_keys")
    suspend fun listKeys(@Path("account_id") accountId: Long): Response<List<EncryptionKeyData>>
}
