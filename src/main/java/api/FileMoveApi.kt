// The app's Retrofit service for the account's files (notes and documents): NotesRepository.remoteSource,
// FolderDocumentsRepository.api; written from its callers.
package api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import ru.valvitro.recorder.core.network.rest.dto.CreateFileData
import ru.valvitro.recorder.core.network.rest.dto.FileMetaData
import ru.valvitro.recorder.core.network.rest.dto.FilesRequestData
import ru.valvitro.recorder.core.network.rest.dto.FilesResponseData
import ru.valvitro.recorder.core.network.rest.dto.MoveFilesData
import ru.valvitro.recorder.core.network.rest.dto.UpdateFileData

interface FileMoveApi {
    /** One page of the account's files matching the request's filter. */
    @POST("api/v0/account/{account_id}/files/search")
    suspend fun getFiles(@Path("account_id") accountId: Long, @Body request: FilesRequestData): Response<FilesResponseData>

    /** The metadata of one file. */
    @GET("api/v0/account/{account_id}/files/{file_id}")
    suspend fun getFileMeta(@Path("account_id") accountId: Long, @Path("file_id") fileId: Long): Response<FileMetaData>

    /** The stored content of one file, as the server holds it (a `cce1:` text when encrypted). */
    @GET("api/v0/account/{account_id}/files/{file_id}/content")
    suspend fun downloadFile(@Path("account_id") accountId: Long, @Path("file_id") fileId: Long): Response<ResponseBody>

    /** Creates a file in the folder. */
    @POST("api/v0/account/{account_id}/files")
    suspend fun createFile(
        @Path("account_id") accountId: Long,
        @retrofit2.http.Query("folder_id") folderId: Long?,
        @Body data: CreateFileData,
    ): Response<FileMetaData>

    /** Renames a file and/or replaces its content. */
    @PATCH("api/v0/account/{account_id}/files/{file_id}")
    suspend fun updateFile(
        @Path("account_id") accountId: Long,
        @Path("file_id") fileId: Long,
        @Body data: UpdateFileData,
    ): Response<FileMetaData>

    /** Moves files into another folder. */
    @POST("api/v0/account/{account_id}/files/move")
    suspend fun moveFiles(@Path("account_id") accountId: Long, @Body data: MoveFilesData): Response<Unit>

    @DELETE("api/v0/account/{account_id}/files/{file_id}")
    suspend fun deleteFile(@Path("account_id") accountId: Long, @Path("file_id") fileId: Long): Response<Unit>

    /** The shared-link row of a recording, or a 404 when it has none (SharingRepository). */
    @GET("api/v0/recordings/{recording_id}/shared_link")
    suspend fun recordingSharedLink(@Path("recording_id") recordingId: Long): Response<app.chat.SharedLinkRow>

    /** The recording's shared-link row, or null when it has none. */
    suspend fun findInFolderBySessionId(recordingId: Long): app.chat.SharedLinkRow? = recordingSharedLink(recordingId).body()
}
