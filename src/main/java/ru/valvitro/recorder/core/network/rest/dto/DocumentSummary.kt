/*
 * A short serializable document view: only name must be present, and absent keys decode as null.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DocumentSummary(
    val name: String,
    @SerialName("file_id") val fileId: Long? = null,
    @SerialName("recording_id") val recordingId: Long? = null,
    val slug: String? = null,
    val role: String? = null,
)
