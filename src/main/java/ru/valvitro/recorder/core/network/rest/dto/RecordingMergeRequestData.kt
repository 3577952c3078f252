/*
 * Request body listing recordings to merge, sent as recording_ids plus an optional label.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecordingMergeRequestData(
    @SerialName("recording_ids")
    val recordingIds: List<Long>,
    val label: String? = null,
)
