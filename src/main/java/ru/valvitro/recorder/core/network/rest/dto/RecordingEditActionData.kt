/*
 * Carries one edit action plus optional millisecond positions under snake_case keys; nothing here
 * checks which positions a given action needs.
 */
package ru.valvitro.recorder.core.network.rest.dto

import app.dto.RecordingEditAction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecordingEditActionData(
    val action: RecordingEditAction,
    @SerialName("start_ms")
    val startMs: Long? = null,
    @SerialName("end_ms")
    val endMs: Long? = null,
    @SerialName("at_ms")
    val atMs: Long? = null,
)
