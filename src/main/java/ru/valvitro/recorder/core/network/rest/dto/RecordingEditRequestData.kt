/*
 * Serializable request body for editing a recording, pairing a list of edit actions with optional
 * recording IDs sent as append_recording_ids.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecordingEditRequestData(
    val actions: List<RecordingEditActionData>,
    @SerialName("append_recording_ids")
    val appendRecordingIds: List<Long>? = null,
)
