/*
 * Serializable card pairing a recording id with optional metadata and a list of documents.
 */
package ru.valvitro.recorder.core.filesync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to the defaults: 0L, null or an empty list.
 */
@Serializable
internal data class RecordingCard(
    @SerialName("recording_id") val recordingId: Long = 0L,
    val metadata: RecordingCardMeta? = null,
    val documents: List<RecordingCardDocument> = emptyList(),
)
