/*
 * Carries a task's id and status, plus an optional document slug whose JSON key may be absent.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JobTaskData(
    @SerialName("task_id") val taskId: String,
    @SerialName("status") val status: String,
    @SerialName("document_slug") val documentSlug: String? = null
)
