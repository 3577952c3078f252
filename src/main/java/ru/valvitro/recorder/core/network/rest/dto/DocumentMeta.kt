/*
 * Describes a document as JSON exchanged through kotlinx.serialization, mapping snake_case keys
 * onto Kotlin properties.
 */
package ru.valvitro.recorder.core.network.rest.dto

import app.dto.DocumentRole
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only accountId, name and type must be present when decoding; an absent key takes its default, so
 * a missing order becomes 0 while an explicit JSON null leaves it null.
 */
@Serializable
data class DocumentMeta(
    @SerialName("account_id")
    val accountId: Long,
    val name: String,
    val type: String,
    val slug: String? = null,
    @SerialName("recording_id")
    val recordingId: Long? = null,
    @SerialName("file_id")
    val fileId: Long? = null,
    @SerialName("folder_id")
    val folderId: Long? = null,
    @SerialName("encryption_key_name")
    val encryptionKeyName: String? = null,
    val order: Long? = 0L,
    @SerialName("document_role")
    val documentRole: DocumentRole? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
    @SerialName("shared_link")
    val sharedLink: SharedLinkData? = null,
)
