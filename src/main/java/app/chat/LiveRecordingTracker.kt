/*
 * Tracks live statuses of selected recordings, fed both by a one-off status request and by a push
 * subscription. syncRecordings adds ids to the selected set, starts the subscription collector,
 * then fetches statuses outside the lock. updateRecordingList merges each batch into the status
 * map and drops finished ids from the selection. A generation counter, bumped by stop, lets
 * syncRecordings discard results that arrive after a stop. The mutex guards the job and the
 * generation, while both state flows use compare-and-set loops so the unlocked collector can write
 * at the same time.
 */
package app.chat

import api.ChunkApi
import app.collectors.EventHub
import app.eventbus.EventBusClient
import app.status.isFinalStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class LiveRecordingTracker(
    internal val recordingApi: ChunkApi,
    private val sessionState: AppSettings,
    private val notificationSender: EventBusClient,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    eventHub: EventHub
) : BaseRepository("LiveRecordingStatus", eventHub) {

    private val recordingsState: MutableStateFlow<Map<Long, LiveRecordingStatus>> =
        MutableStateFlow(emptyMap())
    val recordings: StateFlow<Map<Long, LiveRecordingStatus>> =
        recordingsState.asStateFlow()

    /**
     * Ids still awaiting a final status; the set shrinks as updateRecordingList sees finished
     * ones.
     */
    internal val selectedIdsState: MutableStateFlow<Set<Long>> = MutableStateFlow(emptySet())
    internal val mutex = Mutex()
    private var notificationsJob: Job? = null
    /**
     * Read and written only under mutex; a changed value means a stop happened in between.
     */
    private var generation: Int = 0

    private companion object {}

    /** Cancels the notifications subscription and clears all tracked state. */
    suspend fun stop() {
        mutex.lock(null)
        try {
            generation++
            if (notificationsJob != null) {
                notificationSender.unsubscribe("notifications")
            }
            notificationsJob?.cancel()
            notificationsJob = null
            selectedIdsState.value = emptySet()
            recordingsState.value = emptyMap()
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Starts tracking up to ten of the given recordings, making sure the
     * notifications subscription is running, and then loads their statuses.
     */
    suspend fun syncRecordings(collection: Collection<Long?>) {
        // Example: [3, null, 3, 5] gives [3, 5]; only the first ten distinct ids are kept, and the
        // rest are ignored rather than queued.
        val ids = collection.asSequence()
            .filterNotNull()
            .distinct()
            .take(10)
            .toList()
        if (ids.isEmpty()) {
            return
        }
        // With no active account, nothing is locked, subscribed or fetched.
        val userId = sessionState.activeAccountId.value ?: return

        mutex.lock(null)
        val expectedGeneration = try {
            notificationSender.scheduleConnect(userId)
            val job = notificationsJob
            // An inactive job is replaced, so a second sync does not add a second collector.
            if (job == null || !job.isActive) {
                notificationSender.subscribe("notifications")
                notificationsJob = scope.launch {
                    notificationSender.recordingUpdates.collect { updates -> updateRecordingList(updates) }
                }
            }
            while (true) {
                val current = selectedIdsState.value
                val updated = current + ids
                if (selectedIdsState.compareAndSet(current, updated)) {
                    break
                }
            }
            // Captured under the same lock that stop increments it under.
            generation
        } finally {
            mutex.unlock()
        }

        // The network call runs without the lock, so stop and other syncs are not blocked by it.
        withContext(dispatcher) {
            val statuses = recordingApi.getStatuses(userId, ids)
            // Results of a sync started before the last stop() are dropped.
            mutex.lock(null)
            try {
                if (generation == expectedGeneration) {
                    updateRecordingList(statuses)
                }
            } finally {
                mutex.unlock()
            }
        }
    }

    internal fun updateRecordingList(list: List<Pair<Long, LiveRecordingStatus>>) {
        val state = recordingsState
        while (true) {
            val current = state.value
            val result = when {
                current.isEmpty() -> {
                    list.toMap()
                }
                else -> {
                    // Later pairs override earlier ones: {1→A} merged with [(1,B),(2,C)] gives
                    // {1→B, 2→C}.
                    LinkedHashMap(current).apply { putAll(list.toMap()) }
                }
            }
            // A failed compare-and-set means another writer changed the map, so the merge is
            // redone on the newer value.
            if (state.compareAndSet(current, result)) {
                break
            }
        }
        // Recordings that reached a final status are no longer tracked.
        val finished = list.filter { isFinalStatus(it.second.status) }
        val mapped = ArrayList<Long>(finished.size)
        val count = finished.size
        var index = 0
        while (index < count) {
            val entry = finished[index]
            mapped.add(entry.first)
            index++
        }
        val set = mapped.toSet()
        if (set.isNotEmpty()) {
            val selected = selectedIdsState
            while (true) {
                val current = selected.value
                val remaining = current - set
                if (selected.compareAndSet(current, remaining)) {
                    break
                }
            }
        }
    }
}
