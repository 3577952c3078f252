/*
 * Batches tracking events into one serializable body under the events key.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class TrackingEventsRequest(
    val events: List<TrackingEventData>,
)
