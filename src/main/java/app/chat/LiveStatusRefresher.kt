/*
 * Fetches the current state of each given recording id and drops failed fetches and UNKNOWN
 * states. Under the tracker's mutex, it applies the collected statuses only if the tracker's
 * generation still equals limit.
 */
package app.chat

import android.util.Log
import kotlinx.coroutines.sync.withLock
import ru.valvitro.recorder.core.network.rest.dto.RecordingData

private class LiveStatusRefresher(
    private val ids: List<Long>,
    private val source: LiveRecordingTracker,
    private val since: Long,
    private val limit: Int,
) {

    suspend fun refresh() {
        val refreshed = ids.mapNotNull { id ->
            val result: RecordingData = source.execute { getRecording(since, id) }.getOrNull()
                ?: return@mapNotNull null
            val status = result.d.toRecordingState()
            // UNKNOWN states are left out of the update, so they never replace a status the
            // tracker already has.
            if (status == RecordingState.UNKNOWN) return@mapNotNull null
            id to LiveRecordingStatus(
                status = status,
                durationSeconds = result.o,
                completedAtStamp = result.n,
            )
        }
        // Skips both the lock and the update when no id gave a usable status.
        if (refreshed.isEmpty()) return
        Log.i("LiveRecordingStatus", "refresh ok ids=${refreshed.map { it.first }} statuses=${refreshed.map { it.second.status }}")
        source.mutex.withLock {
            // If the generation differs from limit, all the fetched statuses are thrown away.
            if (source.generation == limit) {
                source.updateRecordingList(refreshed)
            }
        }
    }
}
