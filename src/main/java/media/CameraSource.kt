// The app's Retrofit service for speech to text (SpeechToTextRepository.accounts; app/di: media.CameraSource, built on
// the speech Retrofit); written from its callers. It is called with an account API key, not the session.
package media

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import ru.valvitro.recorder.core.network.rest.live.SpeechToTextResultData

internal interface CameraSource {
    /** The text spoken in the uploaded audio file. */
    @Multipart
    @POST("api/v0/speech_to_text")
    suspend fun execute(
        @Header("Authorization") authorization: String,
        @Part file: MultipartBody.Part,
        @Part("filename") filename: RequestBody?,
    ): SpeechToTextResultData
}
