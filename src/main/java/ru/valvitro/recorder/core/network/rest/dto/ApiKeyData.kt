/*
 * Holds an API key record without the key string; expiresAt may be null, and both timestamps stay
 * unparsed strings.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiKeyData(
    val id: Long,
    @SerialName("account_id") val accountId: Long,
    val name: String,
    @SerialName("key_prefix") val keyPrefix: String,
    @SerialName("expires_at") val expiresAt: String?,
    val active: Boolean,
    @SerialName("created_at") val createdAt: String,
)
