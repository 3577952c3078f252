/*
 * Serializable transcription made of segment and speaker lists plus an optional language; missing
 * lists decode as empty and a missing language as null.
 */
package ru.valvitro.recorder.core.account.local

import kotlinx.serialization.Serializable

@Serializable
data class RecordingFileTranscription(
    val segments: List<RecordingFileSegment> = emptyList(),
    val speakers: List<RecordingFileSpeaker> = emptyList(),
    val language: String? = null,
)
