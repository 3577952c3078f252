// app.upload.UploadQueue, missing from the tree: what UploadCoordinator offers the rest of the app (its overrides);
// RecoveryScanner names it UploadEnqueuer.
package app.upload

import kotlinx.coroutines.flow.StateFlow

interface UploadQueue {
    /** True while an upload is in flight or queued. */
    val isBusy: StateFlow<Boolean>

    fun cancelInFlight()

    suspend fun onRecordingStarted(recordingId: Long)

    fun onRecordingStopped(recordingId: Long)

    suspend fun onServerTerminal(recordingId: Long, kind: UploadClosureState)

    suspend fun retryFailed(recordingId: Long)

    suspend fun cancelUpload(ms: Long): Result<Unit>

    suspend fun dismissFailed(ms: Long): Result<Unit>

    suspend fun enqueueRecovered(ms: Long): Result<Unit>
}
