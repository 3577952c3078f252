// The app's Retrofit service for shared links (SharingRepository.api); written from its callers, which pass the
// account id first (the `token` SharingRepository's execute hands them).
package api

import app.chat.CreateSharedLinkRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.valvitro.recorder.core.network.rest.dto.SharedLinkData
import ru.valvitro.recorder.core.network.rest.dto.UpdateSharedLinkData

interface FileSharingApi {
    /** The links that share item [itemId] (a file) of [parentId]. */
    @GET("api/v0/account/{account_id}/shared_links")
    suspend fun getSharedLinks(
        @Path("account_id") accountId: Long,
        @Query("parent_id") parentId: Long,
        @Query("item_id") itemId: Long,
    ): Response<List<SharedLinkData>>

    @POST("api/v0/account/{account_id}/shared_links")
    suspend fun createSharedLink(@Path("account_id") accountId: Long, @Body request: CreateSharedLinkRequest): Response<SharedLinkData>

    @DELETE("api/v0/account/{account_id}/shared_links/{shared_id}")
    suspend fun deleteSharedLink(
        @Path("account_id") accountId: Long,
        @Path("shared_id") id: String,
        @Query("parent_id") parentId: String,
        @Query("collection_id") collectionId: String,
    ): Response<Unit>

    @PATCH("api/v0/account/{account_id}/shared_links/{shared_id}")
    suspend fun updateSharedLink(
        @Path("account_id") accountId: Long,
        @Path("shared_id") id: String,
        @Query("parent_id") parentId: String,
        @Query("collection_id") collectionId: String,
        @Query("type") publicShareUpdateInput: String,
    ): Response<SharedLinkData>
}
