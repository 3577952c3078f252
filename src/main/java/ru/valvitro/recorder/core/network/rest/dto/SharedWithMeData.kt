/*
 * Serializable payload of shared links and ACL folders; a missing key leaves that list null.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SharedWithMeData(
    val links: List<SharedWithMeLinkData>? = null,
    @SerialName("acl_folders") val aclFolders: List<FolderData>? = null,
)
