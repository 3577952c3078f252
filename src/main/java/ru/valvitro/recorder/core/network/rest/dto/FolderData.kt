/*
 * Describes one folder decoded from a REST JSON body with kotlinx.serialization, each snake_case
 * key bound to a property through SerialName; its ancestors arrive as FolderPathItem entries.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first five keys have no default, so decoding fails when any is absent; the rest take their
 * defaults when absent, while an explicit JSON null gives null, not zero or false.
 */
@Serializable
data class FolderData(
    @SerialName("folder_id") val folderId: Long,
    @SerialName("account_id") val accountId: Long,
    @SerialName("path") val path: String,
    @SerialName("created_at") val createdAt: String,
    @SerialName("updated_at") val updatedAt: String,

    @SerialName("recording_count") val recordingCount: Long? = 0L,
    @SerialName("subfolder_count") val subfolderCount: Long? = 0L,
    @SerialName("document_count") val documentCount: Long? = 0L,
    @SerialName("parents") val parents: List<FolderPathItem>? = null,
    @SerialName("has_own_acl") val hasOwnAcl: Boolean? = false,
    @SerialName("shared_link") val sharedLink: SharedLinkData? = null,
    @SerialName("encryption_key_name") val encryptionKeyName: String? = null,
    @SerialName("effective_encryption_key_name") val effectiveEncryptionKeyName: String? = null
)
