/*
 * Request body carrying the IDs of notifications to clear, as the notification_ids JSON array.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClearNotificationsRequestData(
    @SerialName("notification_ids")
    val notificationIds: List<Long>
)
