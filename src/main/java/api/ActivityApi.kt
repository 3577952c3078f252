// The app's Retrofit service for folder access (AccessControlRepository.accessApi); written from its callers.
package api

import retrofit2.http.GET
import retrofit2.http.Path
import ru.valvitro.recorder.core.network.rest.dto.FolderAclData

interface ActivityApi {
    /** The access list of the folder with the given id. */
    @GET("api/v0/folder/{folder_id}/acl")
    suspend fun getAccess(@Path("folder_id") id: Long): FolderAclData

    /** The form ServiceCallContinuation2's serviceCall0 calls (account id, folder id): the folder's access list. */
    suspend fun getAccess(accountId: Long, id: Long): FolderAclData = getAccess(id)
}
