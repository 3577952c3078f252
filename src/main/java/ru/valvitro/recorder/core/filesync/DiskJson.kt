/*
 * Serializable wrapper mapping string keys to DiskFingerprint entries; a missing files field
 * decodes to an empty map.
 */
package ru.valvitro.recorder.core.filesync

import kotlinx.serialization.Serializable

@Serializable
data class DiskJson(
    val files: Map<String, DiskFingerprint> = emptyMap(),
)
