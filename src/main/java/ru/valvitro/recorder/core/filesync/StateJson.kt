/*
 * Sync state, serialized as JSON through kotlinx.serialization: device identity, a revision
 * counter, an epoch, and string-keyed maps of tracked files and folders.
 */
package ru.valvitro.recorder.core.filesync

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first four fields are written even at their defaults, while folders is written at its
 * default only if the Json configuration encodes defaults.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class StateJson(
    @EncodeDefault @SerialName("device_id") @JvmField val deviceId: String = "",
    @EncodeDefault @SerialName("last_applied_revision") @JvmField val lastAppliedRevision: Long = 0,
    @EncodeDefault @JvmField val epoch: String = "",
    @EncodeDefault @JvmField val files: Map<String, TrackedFile> = emptyMap(),
    @JvmField val folders: Map<String, TrackedFolder> = emptyMap(),
)
