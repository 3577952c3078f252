/*
 * Request body for creating an API key, with an optional expiry.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateApiKeyData(
    val name: String,
    @SerialName("expires_at")
    val expiresAt: String? = null,
) {
    /**
     * The no-argument constructor sets a fixed default name and leaves the expiry null.
     */
    constructor() : this("android-live-prototype")
}
