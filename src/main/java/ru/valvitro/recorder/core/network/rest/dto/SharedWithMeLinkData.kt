/*
 * Serializable entry for one item shared with the user, mapping snake_case JSON keys.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.dto.SharedWithMeKind

/**
 * Timestamps stay plain strings; expiry and visit times may be absent, and a missing granted
 * defaults to false.
 */
@Serializable
data class SharedWithMeLinkData(
    @SerialName("shared_id") val sharedId: String,
    val kind: SharedWithMeKind,
    val title: String,
    @SerialName("shared_by") val sharedBy: String,
    @SerialName("created_at") val createdAt: String,
    @SerialName("expires_at") val expiresAt: String? = null,
    @SerialName("visited_at") val visitedAt: String? = null,
    val granted: Boolean? = false,
)
