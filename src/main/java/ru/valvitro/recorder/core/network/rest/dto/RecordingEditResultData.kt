/*
 * Serializable edit response holding the resulting recording IDs and the job task for the edit.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecordingEditResultData(
    @SerialName("recording_ids")
    val recordingIds: List<Long>,
    val job: JobTaskData,
)
