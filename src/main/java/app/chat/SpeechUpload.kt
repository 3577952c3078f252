package app.chat

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.valvitro.recorder.core.network.rest.live.SpeechToTextResultData

/**
 * SpeechToTextRepository.transcribeAudio's body (not in the tree): sends the audio as a multipart file under the
 * account's API key and gives the recognised text. [language] is not sent: the service recognises it.
 */
internal suspend fun SpeechToTextRepository.transcribeAudioInScope(
    fileName: String,
    audio: ByteArray,
    mimeType: String,
    @Suppress("UNUSED_PARAMETER") language: String,
): Result<String> {
    val key = issueApiKey().getOrElse { return Result.failure(it) }
    val part = MultipartBody.Part.createFormData("file", fileName, audio.toRequestBody(mimeType.toMediaTypeOrNull()))
    return runCatching { transcribeAudioUpload(this, key, part, fileName) as SpeechToTextResultData }.map { it.text }
}
