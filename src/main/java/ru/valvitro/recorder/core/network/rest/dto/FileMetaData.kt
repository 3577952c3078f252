/*
 * Holds the same file record fields as FileData, minus the content string and plus a version
 * number, each bound to a snake_case JSON key for kotlinx.serialization.
 */
package ru.valvitro.recorder.core.network.rest.dto

import app.dto.FileData2 as FileType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the first seven properties are required when decoding; any of them missing makes decoding
 * fail. The nullable ones decode as null when their key is absent. A record with no version key
 * decodes with version 0.
 */
@Serializable
data class FileMetaData(
    @SerialName("file_id")
    val fileId: Long,

    @SerialName("account_id")
    val accountId: Long,

    @SerialName("folder_id")
    val folderId: Long,

    @SerialName("name")
    val name: String,

    @SerialName("type")
    val type: FileType,

    @SerialName("content_hash")
    val contentHash: String,

    @SerialName("size_bytes")
    val sizeBytes: Long,

    @SerialName("recording_id")
    val recordingId: Long? = null,

    @SerialName("encryption_key_name")
    val encryptionKeyName: String? = null,

    @SerialName("created_at")
    val createdAt: String? = null,

    @SerialName("updated_at")
    val updatedAt: String? = null,

    @SerialName("metadata")
    val metadata: FileCardData? = null,

    @SerialName("shared_link")
    val sharedLink: SharedLinkData? = null,

    /** The content's revision; NotesRepository hands it back with a decrypted note. */
    @SerialName("version")
    val version: Long = 0,
)
