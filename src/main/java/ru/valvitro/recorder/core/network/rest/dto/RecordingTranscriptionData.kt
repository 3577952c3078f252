/*
 * Serializable link between an account, a recording and its nested TranscriptionData; all four
 * fields are non-null, with snake_case JSON keys.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecordingTranscriptionData(
  val id: Long,
  @SerialName("account_id") val accountId: Long,
  @SerialName("recording_id") val recordingId: Long,
  val transcription: TranscriptionData,
)
