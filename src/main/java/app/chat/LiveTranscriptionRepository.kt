package app.chat

import android.util.Log
import app.collectors.EventHub
import app.eventbus.EventBusClient
import app.eventbus.EventBusEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import ru.valvitro.recorder.core.network.rest.dto.SpeechSegment

/**
 * Repository for live transcription data (REST snapshot + realtime events).
 *
 * Dependencies:
 * - [dataSource]: REST data fetcher
 * - [subscriptions]: Real-time event source
 * - [jsonCodec]: Json used to decode nested segment payloads
 * - [scope]: CoroutineScope for background followJob
 * - [dispatcher]: Coroutine context for REST work
 */
internal class LiveTranscriptionRepository(
    internal val dataSource: LiveTranscriptRecordDataSource,
    private val subscriptions: EventBusClient,
    private val jsonCodec: Json,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    events: EventHub
) : ApiRequestExecutor(LOG_TAG, events) {

    private val followMutex = Mutex()
    private val updateMutex = Mutex()

    // Set when a REST snapshot for the followed recording contained files; reset on each follow().
    @Volatile
    private var hasNewSegments = false

    private var liveRecordings: Map<Long, LiveFileState> = emptyMap()

    private var followJob: Job? = null
    private var followRecordingId: Long? = null

    // Public state for ViewModel consumption, starting from the EMPTY default.
    private val stateFlow = MutableStateFlow(LiveTranscriptState.EMPTY)
    val state: StateFlow<LiveTranscriptState> = stateFlow.asStateFlow()

    /**
     * Starts following a recording: clears the previous state, connects to the event bus
     * and launches a job that seeds from REST and then applies realtime events.
     * Does nothing when the same recording is already being followed.
     */
    suspend fun follow(accountId: Long, recordingId: Long) {
        followMutex.withLock {
            // Already following this recording: nothing to do
            if (followRecordingId == recordingId && followJob?.isActive == true) {
                // withLock releases the mutex on this early return as well.
                return
            }

            // Wait for the old job to finish so that it cannot publish into the state reset just
            // below.
            followJob?.cancelAndJoin()

            followRecordingId = recordingId
            hasNewSegments = false

            // Reset in-memory state before the new session seeds it again.
            updateMutex.withLock {
                // This runs under updateMutex so the reset does not interleave with a
                // publishState() from a job that is still finishing.
                liveRecordings = emptyMap()
                stateFlow.value = LiveTranscriptState.EMPTY
            }

            subscriptions.scheduleConnect(accountId)
            subscriptions.subscribe("notifications")
            Log.i(LOG_TAG, "live-transcript follow aid=$accountId rid=$recordingId")

            val job = scope.launch(start = CoroutineStart.LAZY) {
                // A failed snapshot fetch never stops event collection. Events can then fill the
                // state without a REST seed.
                runCatching { fetchRecording(accountId, recordingId) }

                collectEvents(accountId, recordingId)
            }
            followJob = job
            job.start()
        }
    }

    /**
     * Cancels the follow session and clears all state.
     */
    suspend fun resetState() {
        cancelFollow()
        // Clear after cancelling, so no job is left that could publish over the empty state.
        updateMutex.withLock {
            liveRecordings = emptyMap()
            stateFlow.value = LiveTranscriptState.EMPTY
        }
    }

    /**
     * Cancels and joins the running follow session, if any, and forgets the followed recording.
     */
    suspend fun cancelFollow() {
        followMutex.withLock {
            followJob?.cancelAndJoin()
            followJob = null
            followRecordingId = null
        }
    }

    suspend fun fetchRecording(accountId: Long, recordingId: Long) {
        val result = withContext(dispatcher) {
            runCatching {
                dataSource.fetchRecordingData(accountId, recordingId)
            }
        }

        // On a failed fetch, the state keeps whatever it held before. Right after follow() that is
        // EMPTY.
        val transcriptionData = result.getOrNull()
        if (transcriptionData == null) return

        // Drop a snapshot that arrives after follow() has switched to another recording.
        if (followRecordingId != recordingId) return

        if (transcriptionData.files.isNotEmpty()) {
            hasNewSegments = true
        }

        updateMutex.withLock {
            liveRecordings = liveRecordings.applySnapshot(LiveTranscriptionMapper.toLiveFileInfos(transcriptionData))
            publishState()
        }
    }

    private suspend fun collectEvents(
        accountId: Long,
        recordingId: Long
    ) {
        subscriptions.eventChannel_.collect { event ->
            handleEvent(event, recordingId)
        }
    }

    suspend fun handleEvent(
        event: EventBusEvent,
        recordingId: Long
    ) {
        val record = decodeRecord(event) ?: return
        // The event bus is shared, so records for other recordings are ignored.
        if (record.recordingId != recordingId) return

        updateMutex.withLock {
            liveRecordings = liveRecordings.applyRecord(record)
            publishState()
        }
    }

    // Minimal decoder for nested live-transcript payload.
    // EventBusEvent.data is JsonObject. We decode just what state machine needs.

    private fun decodeRecord(event: EventBusEvent): LiveTranscriptRecord? {
        val data = event.data

        val recordType = data["type"]?.jsonPrimitive?.content
        if (recordType != "live_transcript_record") {
            return null
        }
        val nestedData = data["data"] as? JsonObject ?: return null

        try {
            val recordTypeStr = nestedData["record_type"]?.jsonPrimitive?.content ?: return null
            val recordType = when (recordTypeStr) {
                "start" -> SegmentStatus.START
                "segment" -> SegmentStatus.SEGMENT
                "complete" -> SegmentStatus.COMPLETE
                "error" -> SegmentStatus.ERROR
                else -> {
                    // An unknown record_type drops the event instead of failing the whole
                    // collection.
                    return null
                }
            }

            // A non-numeric id throws here, and the catch below turns that into a dropped event.
            val recordingId = (nestedData["recording_id"] ?: return null).jsonPrimitive.long

            val recordingFileId =
                (nestedData["recording_file_id"] ?: return null).jsonPrimitive.long

            val recordId = (nestedData["record_id"] ?: return null).jsonPrimitive.long

            // The nested segment, when present, is decoded as SpeechSegment with the injected Json
            // and mapped through the shared segment mapper.
            val segmentData = (nestedData["segment"] as? JsonObject)?.let { segmentJson ->
                jsonCodec.decodeFromJsonElement(SpeechSegment.serializer(), segmentJson)
            }?.let(LiveTranscriptionMapper::toTranscriptSegment)

            return LiveTranscriptRecord(
                recordingId = recordingId,
                recordingFileId = recordingFileId,
                recordId = recordId,
                recordType = recordType,
                segment = segmentData
            )
        } catch (e: Throwable) {
            Log.w(LOG_TAG, "live-transcript event undecodable cause=${e::class.java.simpleName}")
            return null
        }
    }

    private fun publishState() {
        val segmentsByFile = LinkedHashMap<Long, List<LiveTranscriptSegment>>()
        for (recordingFileId in liveRecordings.keys.sorted()) {
            val slice = liveRecordings.getValue(recordingFileId)
            // Only event segments newer than the snapshot are kept. For example, with
            // snapshotLastId 10 and event ids 9, 11 and 12, segments 11 and 12 are put before the
            // snapshot segments.
            val newSegs = slice.eventSegments.keys
                .filter { it > slice.snapshotLastId }
                .sorted()
                .mapNotNull { slice.eventSegments[it] }
            segmentsByFile[recordingFileId] = if (newSegs.isNotEmpty()) {
                newSegs + slice.snapshotSegments
            } else {
                slice.snapshotSegments
            }
        }
        // Hide file blocks that have no segments yet (files without committed data).
        segmentsByFile.entries.removeIf { it.value.isEmpty() }

        // The final order comes from NameComparator, not from the per-file order built above.
        val allSegments = segmentsByFile.values.flatten().sortedWith(NameComparator())

        // In-progress is only reported while a follow job is active, even when a file still reads
        // IN_PROGRESS.
        val isAnyInProgress = followJob?.isActive == true &&
            liveRecordings.values.any { it.state == LiveFileStatus.IN_PROGRESS }
        val hasAnyError = liveRecordings.values.any { it.state == LiveFileStatus.ERROR }

        stateFlow.value = LiveTranscriptState(
            segments = allSegments,
            isTranscribing = isAnyInProgress,
            hasError = hasAnyError,
            fileCountWithSegments = segmentsByFile.size
        )
    }

    companion object {
        private const val LOG_TAG = "LiveTranscriptionRepository"
    }
}
