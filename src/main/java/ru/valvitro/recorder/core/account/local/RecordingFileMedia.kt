/*
 * Serializable media entry; snake_case JSON keys map to properties, and missing keys take these
 * defaults.
 */
package ru.valvitro.recorder.core.account.local

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecordingFileMedia(
    @SerialName("file_id") val fileId: Long = 0,
    val kind: String? = null,
    @SerialName("is_main") val isMain: Boolean = false,
)
