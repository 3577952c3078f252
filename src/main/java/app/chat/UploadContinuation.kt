package app.chat

import app.common.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun transcribeAudioUpload(
    repository: SpeechToTextRepository,
    bearerToken: String,
    file: MultipartBody.Part,
    filename: String?
): Any? {
    val authorizationValue = "Bearer $bearerToken"
    // A null filename sends no filename part; otherwise it goes as a plain-text form part.
    val wsFilename = if (filename == null) {
        null
    } else {
        filename.toRequestBody("text/plain".toMediaTypeOrNull())
    }
    return repository.api.execute(authorizationValue, file, wsFilename)
}
