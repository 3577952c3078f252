/*
 * JSON payload for a named file, which may be placed in a folder or tied to an encryption key by
 * name.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * name and content are required; type defaults to md.
 */
@Serializable
data class CreateFileData(
    val name: String,
    val content: String,
    val type: String? = "md",
    @SerialName("folder_id") val folderId: Long? = null,
    @SerialName("encryption_key_name") val encryptionKeyName: String? = null,
)
