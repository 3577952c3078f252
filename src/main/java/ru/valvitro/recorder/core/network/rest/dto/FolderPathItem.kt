/*
 * One entry of a folder's ancestor chain decoded from JSON; only the encryption key name may be
 * absent.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FolderPathItem(
    val id: Long,
    val name: String,
    @SerialName("effective_encryption_key_name") val effectiveEncryptionKeyName: String? = null
)
