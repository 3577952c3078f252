// The app's Retrofit service for recorder sessions, as app/di and AuthRepository name it; written from its
// callers (only the members they call; the `net` area owns api.*).
package api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import ru.valvitro.recorder.core.network.rest.dto.CreateRecorderSessionData
import ru.valvitro.recorder.core.network.rest.dto.RecorderSessionCreatedData

interface UploadApi {
    /** Creates a recorder session for the signed-in user; its token is the recorder's own. */
    @POST("api/v0/recorder-session")
    suspend fun createRecorderSession(@Body body: CreateRecorderSessionData): Response<RecorderSessionCreatedData>
}
