package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.dto.SharedLinkType

/**
 * Shared-link data.
 *
 * The source ids, document slug, folder id, expiry and allowed e-mails
 * are optional and default to `null` when absent from the payload.
 */
@Serializable
public data class SharedLinkData(
    @SerialName("shared_id")
    val sharedId: String,
    @SerialName("type")
    val type: SharedLinkType,
    @SerialName("account_id")
    val accountId: Long,
    @SerialName("source_account_id")
    val sourceAccountId: Long,
    @SerialName("created_at")
    val createdAt: String,
    @SerialName("created_by_user_id")
    val createdByUserId: Long,
    @SerialName("source_recording_id")
    val sourceRecordingId: Long? = null,
    @SerialName("source_folder_id")
    val sourceFolderId: Long? = null,
    @SerialName("source_file_id")
    val sourceFileId: Long? = null,
    @SerialName("source_document_slug")
    val sourceDocumentSlug: String? = null,
    @SerialName("folder_id")
    val folderId: Long? = null,
    @SerialName("expires_at")
    val expiresAt: String? = null,
    @SerialName("allowed_emails")
    val allowedEmails: List<String>? = null,
)
