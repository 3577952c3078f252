/*
 * Applies live recording updates to the tracker aliased RecordingFolderRepository, and kind picks
 * which flow the collector serves. Kind 0 values are event-bus events: the nested recording is
 * decoded into an id and a status and applied through updateRecordingList under the tracker's
 * mutex. Any other kind treats values as Booleans and re-syncs the selected ids.
 */
package app.chat

import android.util.Log
import app.eventbus.EventBusEvent
import app.chat.LiveRecordingTracker as RecordingFolderRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

private val LIVE_TAG = "LiveRecordingStatus"

class RecordingStatusCollector(
    private val owner: RecordingFolderRepository,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that does not match its kind's cast throws ClassCastException.
        when (kind) {
            0 -> handleEvent(value as EventBusEvent)
            else -> {
                value as Boolean
                val ids = owner.selectedIdsState.value
                // Runs on every Boolean, true or false; nothing is synced while the selection is
                // empty.
                if (ids.isNotEmpty()) {
                    Log.i(LIVE_TAG, "eventbus reconnected — re-reading ids=$ids")
                    owner.syncRecordings(ids)
                }
            }
        }
    }

    suspend fun handleEvent(event: EventBusEvent) {
        val data = event.data
        val typeValue = data["type"]?.jsonPrimitive?.content
        var pair: Pair<Long, LiveRecordingStatus>? = null
        if (typeValue == "recording_info_updated") {
            // Other event types, or a missing recording object, end here or at the null check
            // below.
            val recording = ((data["data"] as? JsonObject)?.get("recording") as? JsonObject) ?: return
            // Decode exceptions, such as a non-numeric recording_id, are logged and the event is
            // dropped.
            pair = runCatching { decodeRecordingStatus(recording) }.getOrElse { t ->
                Log.w(LIVE_TAG, "recording_info_updated undecodable cause=${t.javaClass.simpleName}")
                null
            }
        }
        val item = pair ?: return
        Log.i(LIVE_TAG, "event rid=${item.first} status=${item.second.status}")
        val mutex = owner.mutex
        mutex.lock()
        try { owner.updateRecordingList(listOf(item)) } finally { mutex.unlock() }
    }

    private fun decodeRecordingStatus(recording: JsonObject): Pair<Long, LiveRecordingStatus>? {
        val id = recording["recording_id"]?.jsonPrimitive?.long ?: return null
        // A status parsed as UNKNOWN counts as missing, so the update is dropped.
        val status = recording["status"]?.jsonPrimitive?.contentOrNull?.parseUploadStatus()?.takeIf { it != RecordingState.UNKNOWN } ?: return null
        val stageText = recording["processing_stage_text"]?.jsonPrimitive?.contentOrNull
        val lastError = recording["last_error"]?.jsonPrimitive?.contentOrNull
        return id to LiveRecordingStatus(status, stageText, lastError)
    }
}
