/*
 * Holds a document record exchanged with the REST API, serialized by kotlinx.serialization with
 * snake_case JSON keys; only accountId, name and type are required, and absent fields take their
 * defaults.
 */
package ru.valvitro.recorder.core.network.rest.dto

import app.dto.DocumentRole
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing order key decodes as 0, while an explicit null stays null.
 */
@Serializable
data class DocumentData(
    @SerialName("account_id") val accountId: Long,
    val name: String,
    val type: String,
    val slug: String? = null,
    @SerialName("recording_id") val recordingId: Long? = null,
    @SerialName("file_id") val fileId: Long? = null,
    @SerialName("folder_id") val folderId: Long? = null,
    @SerialName("encryption_key_name") val encryptionKeyName: String? = null,
    @SerialName("order") val order: Long? = 0,
    @SerialName("document_role") val documentRole: DocumentRole? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
    @SerialName("shared_link") val sharedLink: SharedLinkData? = null,
    val content: String? = null,
)
