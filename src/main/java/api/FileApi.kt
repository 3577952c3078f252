// The app's Retrofit service for the account's folders (FoldersRepository.api); written from its callers.
package api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import ru.valvitro.recorder.core.network.rest.dto.FolderTreeNode

interface FileApi {
    /** The account's folder tree, from its root folder down. */
    @GET("api/v0/account/{account_id}/folders/tree")
    suspend fun listRecordings(@Path("account_id") accountId: Long): Response<FolderTreeNode>
}
