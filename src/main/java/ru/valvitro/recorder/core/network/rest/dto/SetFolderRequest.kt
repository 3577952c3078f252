package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request carrying a target folder identifier.
 */
@Serializable
data class SetFolderRequest(
    /** Folder id. */
    @SerialName("folder_id")
    val folderId: Long? = null,
)
