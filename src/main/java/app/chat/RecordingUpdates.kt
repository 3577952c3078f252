package app.chat

import app.eventbus.EventBusClient
import app.eventbus.EventBusEvent
import app.dto.RecordingStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import mapping.toRecordingState

/**
 * The type of a recording's status change, carried in the data of an event on the "notifications" topic (as the tree's
 * RecordingStatusCollector kind 0 reads it: data.type, then data.data.recording with recording_id, status,
 * processing_stage_text, last_error).
 */
const val RECORDING_STATUS_EVENT = "recording_info_updated"

/**
 * Status changes of recordings pushed over the event bus, one (recording id, status) pair a list per
 * event; events of other types, or without a recording id or known status, are skipped.
 */
val EventBusClient.recordingUpdates: Flow<List<Pair<Long, LiveRecordingStatus>>>
    get() = eventChannel_.mapNotNull { event: EventBusEvent ->
        if (event.data["type"]?.jsonPrimitive?.contentOrNull != RECORDING_STATUS_EVENT) return@mapNotNull null
        val data = ((event.data["data"] as? JsonObject)?.get("recording") as? JsonObject) ?: return@mapNotNull null
        val id = data["recording_id"]?.jsonPrimitive?.longOrNull ?: return@mapNotNull null
        val statusText = data["status"]?.jsonPrimitive?.contentOrNull ?: return@mapNotNull null
        val status = RecordingStatus.values().firstOrNull { it.value == statusText }?.takeIf { it != RecordingStatus.unknown }
            ?: return@mapNotNull null
        listOf(
            id to LiveRecordingStatus(
                status.toRecordingState(),
                data["processing_stage_text"]?.jsonPrimitive?.contentOrNull,
                data["last_error"]?.jsonPrimitive?.contentOrNull,
            ),
        )
    }

/** A recording's wire status ("completed", ...) as the app's state; an unknown string is UNKNOWN (RecordingStatusCollector). */
fun String.parseUploadStatus(): RecordingState =
    RecordingStatus.values().firstOrNull { it.value == this }?.toRecordingState() ?: RecordingState.UNKNOWN
