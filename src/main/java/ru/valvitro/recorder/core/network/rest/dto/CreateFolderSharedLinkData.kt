/*
 * Request body for creating a folder's shared link; unlike CreateFileSharedLinkData, folder_id is
 * required, while type, expires_in and allowed_emails stay nullable and optional.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.dto.SharedLinkType

@Serializable
data class CreateFolderSharedLinkData(
    @SerialName("folder_id")
    val folderId: Long,
    val type: SharedLinkType? = null,
    @SerialName("expires_in")
    val expiresIn: String? = null,
    @SerialName("allowed_emails")
    val allowedEmails: List<String>? = null,
) {
    // A link created from a folder id alone is public
    constructor(folderId: Long) : this(folderId, SharedLinkType.pUBLIC)
}
