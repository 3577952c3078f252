/*
 * Serializable filter for recording queries by folder id or path, start-time bounds kept as
 * strings, recursion and status; every field has a default, so any subset may be set.
 */
package ru.valvitro.recorder.core.network.rest.dto

import app.dto.RecordingStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecordingsFilterData(
    @SerialName("folder_id") val folderId: Long? = null,
    @SerialName("folder_path") val folderPath: String? = null,
    @SerialName("start_time_gte") val startTimeGte: String? = null,
    @SerialName("start_time_lte") val startTimeLte: String? = null,
    val recursive: Boolean? = false,
    val status: RecordingStatus? = null,
)
{
    /**
     * Folder-only shortcut whose values equal the primary defaults, giving the same object as the
     * primary called with folderId alone.
     */
    constructor(folderId: Long?) : this(
        folderId = folderId,
        folderPath = null,
        startTimeGte = null,
        startTimeLte = null,
        recursive = false,
        status = null
    )
}
