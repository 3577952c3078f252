// The app's Retrofit service for tools (ProviderFactory: ScreenApi; ToolsRepository.api); members are added as their
// callers come into the build.
package api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import ru.valvitro.recorder.core.network.rest.dto.JobTaskData
import ru.valvitro.recorder.core.network.rest.dto.RecordingProcessingRequestData
import ru.valvitro.recorder.core.network.rest.dto.SummaryTemplateData

interface ScreenApi {
    /** Queues the generation of a document (ToolsRepository.fetchTool); the answer names the document's slug. */
    @POST("api/v0/account/{account_id}/recording/{recording_id}/process")
    suspend fun summarize(
        @Path("account_id") accountId: Long,
        @Path("recording_id") recordingId: Long,
        @Body request: RecordingProcessingRequestData,
    ): Response<JobTaskData>

    /** The summary templates the generate menu lists (ToolsRepository.refreshTools). */
    @GET("api/v0/account/{account_id}/summary-templates")
    suspend fun getTemplates(@Path("account_id") accountId: Long): Response<List<SummaryTemplateData>>
}
