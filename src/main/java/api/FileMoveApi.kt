// The app's Retrofit service for files (ProviderFactory: FileMoveApi; FolderDocumentsRepository.api,
// NotesRepository.remoteSource, SharingRepository.dao); written from its callers.
package api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import ru.valvitro.recorder.core.network.rest.dto.FilesRequestData
import ru.valvitro.recorder.core.network.rest.dto.FilesResponseData

interface FileMoveApi {
    /** One page of the account's files, filtered and sorted as the request says. */
    @POST("api/v0/account/{account_id}/files")
    suspend fun getFiles(@Path("account_id") accountId: Long, @Body request: FilesRequestData): Response<FilesResponseData>
}
