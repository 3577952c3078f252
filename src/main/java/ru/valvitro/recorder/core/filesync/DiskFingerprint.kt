/*
 * Serializable per-file record whose two timestamp fields are stored under the snake_case names
 * mtime_ms and server_modified_at_ms; every field has a default, so missing keys still decode.
 */
package ru.valvitro.recorder.core.filesync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiskFingerprint(
    val path: String = "",
    @SerialName("mtime_ms") val mtimeMs: Long = 0,
    val size: Long = 0,
    @SerialName("server_modified_at_ms") val serverModifiedAtMs: Long = 0,
)
