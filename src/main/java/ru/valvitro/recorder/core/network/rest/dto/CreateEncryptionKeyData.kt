/*
 * JSON payload naming an encryption key along with its key-derivation iteration count, salt and
 * verifier.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only kdf has a default, pbkdf2-sha256, so the other four fields must be given.
 */
@Serializable
data class CreateEncryptionKeyData(
    @SerialName("key_name") val keyName: String,
    @SerialName("kdf_iterations") val kdfIterations: Long,
    @SerialName("kdf_salt") val kdfSalt: String,
    val verifier: String,
    val kdf: String? = "pbkdf2-sha256",
)
