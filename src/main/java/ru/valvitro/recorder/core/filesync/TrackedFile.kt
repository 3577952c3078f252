package ru.valvitro.recorder.core.filesync

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Per-file state entry. */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class TrackedFile(
    @EncodeDefault @JvmField val path: String = "",
    @EncodeDefault @JvmField val revision: Long = 0,
    @EncodeDefault @SerialName("content_hash") val contentHash: String = "",
    @EncodeDefault val slug: String = "",
    @SerialName("recording_id") @JvmField val recordingId: Long = 0,
    @SerialName("encryption_key_name") val encryptionKeyName: String = "",
    @SerialName("plaintext_hash") val plaintextHash: String = "",
    @SerialName("created_at_ms") val createdAtMs: Long = 0,
)
