/*
 * Runs one recording-side task for RecorderService, chosen by variant: a notification refresh
 * loop, upload-coordinator calls for a recording's start, stop or cancellation, a periodic sync
 * loop, or a one-shot final sync. startTime identifies the recording in every branch. Coordinator
 * failures are swallowed, and a failed final sync is only logged.
 */
package app.audio

import android.app.NotificationManager
import android.util.Log
import app.upload.UploadCoordinator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import ru.valvitro.recorder.R
import ru.valvitro.recorder.audio.RecorderService

internal class RecordingNotifier(
    private val service: RecorderService,
    private val startTime: Long,
    private val variant: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (variant) {
            0 -> {
                // Refreshes the recording notification with the elapsed seconds.
                while (scope.isActive) {
                    delay(15000L)
                    // Elapsed whole seconds since the start, read from the service clock. For
                    // example, 47500 ms gives 47 because Long division truncates.
                    val elapsed = (service.clock.millis() - startTime) / 1000L
                    try {
                        // With no NotificationManager, continue skips to the next 15 s wait
                        // instead of ending the loop.
                        val nm = service.getSystemService(NotificationManager::class.java) ?: continue
                        nm.notify(17153, service.buildNotification(R.string.recording_notification_title, elapsed))
                    } catch (e: Throwable) {
                        // Notification updates are best-effort.
                    }
                }
            }

            1 -> {
                try {
                    (service.uploadCoordinator as UploadCoordinator).onRecordingStarted(startTime)
                } catch (e: Throwable) {
                    Unit
                }
            }

            2 -> {
                try {
                    (service.uploadCoordinator as UploadCoordinator).onRecordingStopped(startTime)
                } catch (e: Throwable) {
                    Unit
                }
            }

            3 -> {
                try {
                    (service.uploadCoordinator as UploadCoordinator).cancelUpload(startTime)
                } catch (e: Throwable) {
                    Unit
                }
            }

            4 -> {
                while (scope.isActive) {
                    // The sync runs before the delay, so the first one happens at launch.
                    // Cancellation during the 10 s delay ends the loop.
                    service.syncAllRecordings(startTime)
                    delay(10000L)
                }
            }

            else -> {
                // The Result is returned to the caller, so a failure reaches it as a value rather
                // than as a thrown exception.
                return runCatching {
                    service.syncFinalRecording(startTime)
                }.onFailure { e -> Log.w("RecorderService", "final progress failed: ${e.message}") }
            }
        }
        return Unit
    }
}
