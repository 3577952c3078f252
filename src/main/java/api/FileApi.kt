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

    /** Creates a folder (under its parent, the root when none). */
    @retrofit2.http.POST("api/v0/account/{account_id}/folders")
    suspend fun createFolder(
        @Path("account_id") accountId: Long,
        @retrofit2.http.Body data: ru.valvitro.recorder.core.network.rest.dto.CreateFolderData,
    ): Response<ru.valvitro.recorder.core.network.rest.dto.FolderData>
}
