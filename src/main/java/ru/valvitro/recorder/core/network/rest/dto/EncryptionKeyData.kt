/*
 * Holds a key's name, key-derivation settings and verifier as serialized JSON, with snake_case
 * keys mapped through SerialName.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is absent.
 */
@Serializable
data class EncryptionKeyData(
    @SerialName("key_name") val keyName: String,
    val kdf: String,
    @SerialName("kdf_iterations") val kdfIterations: Long,
    @SerialName("kdf_salt") val kdfSalt: String,
    val verifier: String,
    @SerialName("created_at") val createdAt: String,
)
