// The app's Retrofit service for a recording's documents (ProviderFactory: DocumentApi; DocumentsRepository.remoteSource);
// written from its callers: RecordingSyncCoroutine's syncDocuments (serviceCall1: account id, recording id) and the
// document bodies of RecorderTaskCoroutine (KIND_LOAD_AND_SAVE: a document's content as a raw body; KIND_UPDATE_DOCUMENT:
// UpdateRecordingDocumentData, answered with the DocumentData) and of DocumentsRepository.removeDocument.
package api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import ru.valvitro.recorder.core.network.rest.dto.DocumentData
import ru.valvitro.recorder.core.network.rest.dto.UpdateRecordingDocumentData

interface DocumentApi {
    /** The recording's documents, without their content (404: the recording has none). */
    @GET("api/v0/account/{account_id}/recording/{recording_id}/documents")
    suspend fun getDocuments(
        @Path("account_id") accountId: Long,
        @Path("recording_id") recordingId: Long,
    ): Response<List<DocumentData>>

    /** One document's text. */
    @GET("api/v0/account/{account_id}/recording/{recording_id}/documents/{slug}/content")
    suspend fun getDocumentContent(
        @Path("account_id") accountId: Long,
        @Path("recording_id") recordingId: Long,
        @Path("slug") slug: String,
    ): Response<ResponseBody>

    @PATCH("api/v0/account/{account_id}/recording/{recording_id}/documents/{slug}")
    suspend fun updateDocument(
        @Path("account_id") accountId: Long,
        @Path("recording_id") recordingId: Long,
        @Path("slug") slug: String,
        @Body body: UpdateRecordingDocumentData,
    ): Response<DocumentData>

    @DELETE("api/v0/account/{account_id}/recording/{recording_id}/documents/{slug}")
    suspend fun deleteDocument(
        @Path("account_id") accountId: Long,
        @Path("recording_id") recordingId: Long,
        @Path("slug") slug: String,
    ): Response<Unit>
}
