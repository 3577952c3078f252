/*
 * Runs one recording's upload through the coordinator, treating kind 0 as sealed and any other
 * kind as live, and always removes the recording's entries from the coordinator's shared maps
 * afterwards.
 */
package app.upload

import java.util.concurrent.atomic.AtomicBoolean

class RecordingModeCoroutine(
    private val kind: Int,
    private val coordinator: UploadCoordinator,
    private val recordingId: Long,
    private val startTimeMs: Long,
    private val cancelFlag: AtomicBoolean
) {
    suspend fun run() {
        val type = if (kind == 0) RecordingLiveness.SEALED else RecordingLiveness.LIVE
        try {
            coordinator.uploadRecording(recordingId, startTimeMs, cancelFlag, type)
        } finally {
            // Drop this recording's entries whether the upload succeeded or failed.
            coordinator.activeJobs.remove(recordingId)
            // Recomputed after the removal so the published count matches the jobs still in the
            // map.
            coordinator.activeCount.value = coordinator.activeJobs.size
            coordinator.stopRequested.remove(recordingId)
            coordinator.uploadedBytes.remove(recordingId)
        }
    }
}
