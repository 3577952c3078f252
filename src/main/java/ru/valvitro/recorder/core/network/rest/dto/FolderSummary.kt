/*
 * A short folder record decoded from JSON; all three keys are required, so decoding fails if any
 * is missing.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FolderSummary(
    @SerialName("folder_id") val folderId: Long,
    @SerialName("path") val path: String,
    @SerialName("name") val name: String
)
