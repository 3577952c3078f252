package ru.valvitro.recorder.core.filesync

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Per-folder state entry. */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class TrackedFolder(
    @EncodeDefault @SerialName("folder_id") val folderId: Long = 0,
    @EncodeDefault val path: String = "",
    @EncodeDefault val revision: Long = 0,
    @SerialName("encryption_key_name") val encryptionKeyName: String = "",
)
