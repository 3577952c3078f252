/*
 * Sends an audio part for transcription with a Bearer authorization value built from the token; a
 * non-null filename travels as a text/plain body, otherwise null is passed.
 */
package app.chat

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun transcribeAudioUpload(
    repository: SpeechToTextRepository,
    bearerToken: String,
    file: MultipartBody.Part,
    filename: String?
): Any? {
    val authorizationValue = "Bearer $bearerToken"
    val wsFilename = if (filename == null) {
        null
    } else {
        filename.toRequestBody("text/plain".toMediaTypeOrNull())
    }
    return repository.accounts.execute(authorizationValue, file, wsFilename)
}
