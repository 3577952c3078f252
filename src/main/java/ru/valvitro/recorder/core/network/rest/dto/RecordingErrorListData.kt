/*
 * Serializable wrapper that decodes the errors array into RecordingErrorData entries.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class RecordingErrorListData(
    val errors: List<RecordingErrorData>,
)
