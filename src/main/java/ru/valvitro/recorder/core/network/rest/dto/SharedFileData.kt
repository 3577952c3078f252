package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Shared file together with its link.
 */
@Serializable
data class SharedFileData(
    /** File information. */
    val file: FileData,
    /** Shared-link information. */
    @SerialName("shared_link")
    val sharedLink: SharedLinkData,
)
