/*
 * Holds an API key record decoded from snake_case JSON; it has every ApiKeyData field plus a key
 * string.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiKeyCreatedData(
    val id: Long,
    @SerialName("account_id") val accountId: Long,
    val name: String,
    @SerialName("key_prefix") val keyPrefix: String,
    @SerialName("expires_at") val expiresAt: String?,
    val active: Boolean,
    @SerialName("created_at") val createdAt: String,
    val key: String,
)
