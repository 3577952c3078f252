package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encryption-key field used for setting a folder key.
 */
@Serializable
data class SetFolderEncryptionKeyData(
    /** Name of the encryption key. */
    @SerialName("encryption_key_name")
    val encryptionKeyName: String? = null,
)
