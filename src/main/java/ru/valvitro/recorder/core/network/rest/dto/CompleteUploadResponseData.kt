/*
 * Holds the server's reply once an upload completes, mapping snake_case JSON keys; duration and
 * format become null when the reply omits them.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompleteUploadResponseData(
    val success: Boolean,
    @SerialName("file_size")
    val fileSize: Long,
    @SerialName("duration_ms")
    val durationMs: Long? = null,
    @SerialName("media_format")
    val mediaFormat: String? = null,
)
