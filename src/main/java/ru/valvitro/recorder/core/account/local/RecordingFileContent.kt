/*
 * Serializable content of one recording: its id under key recording_id, optional metadata and
 * transcription, and media and document lists. Defaults let missing keys decode.
 */
package ru.valvitro.recorder.core.account.local

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecordingFileContent(
    @SerialName("recording_id") val recordingId: Long = 0,
    val metadata: RecordingFileMeta? = null,
    val media: List<RecordingFileMedia> = emptyList(),
    val transcription: RecordingFileTranscription? = null,
    val documents: List<RecordingFileDocument> = emptyList(),
)
