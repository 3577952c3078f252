package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for updating an existing file.
 * All fields are optional; null fields are left out when serialized.
 */
@Serializable
data class UpdateFileData(
    val name: String? = null,
    val content: String? = null,
    val type: String? = null,
    @SerialName("encryption_key_name")
    val encryptionKeyName: String? = null,
) {
    /** Convenience constructor that sets only the name and content. */
    constructor(name: String?, content: String?) : this(
        name = name,
        content = content,
        type = null,
        encryptionKeyName = null,
    )
}
