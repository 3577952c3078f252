/*
 * Performs one of three coordinator tasks chosen by kind. Kind 0 starts the upload service if a
 * stored recording awaits upload. Kind 1 watches the connection flow and asks for the service on
 * reconnect. Any other kind drains the queue and then clears the drain flag. The class is itself a
 * suspend function over a scope, so it can be launched directly.
 */
package app.upload

import android.content.Intent
import android.util.Log
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref
import recording.UploadState.PENDING as PendingState
import recording.UploadState.UPLOADING as RetryingState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ru.valvitro.recorder.audio.RecorderService

internal class ServiceStarterCoroutine(private val kind: Int, private val coordinator: UploadCoordinator) : suspend (CoroutineScope) -> Unit {
    /** The form RecorderApp launches: the owner, the completion (always null), then the kind. */
    constructor(coordinator: UploadCoordinator, completion: Continuation<*>?, kind: Int) : this(kind, coordinator)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (kind) {
            0 -> {
                // If any Pending/Retrying row exists, start the DATA_SYNC service.
                val retriable = coordinator.store.recordings.first()
                // Only the first emission of the recordings flow is checked, so this is a one-time
                // snapshot rather than a watch.
                if (retriable.any { it.uploadState is PendingState || it.uploadState is RetryingState }) {
                    // The logged count is the size of the whole stored list, not just the rows
                    // that matched.
                    Log.i(
                        "UploadCoordinator",
                        "ensureUploadServiceRunning: dispatching DATA_SYNC service for " + retriable.size + " entries"
                    )
                    coordinator.context.startForegroundService(
                        Intent(
                            coordinator.context,
                            RecorderService::class.java
                        ).apply {
                            action = "ru.valvitro.recorder.action.START_UPLOAD_ONLY"
                        }
                    )
                }
            }

            1 -> {
                // Seeded with the current value, so a flow that is already connected when
                // collection starts triggers no call; only a change from not connected to
                // connected does.
                val obj = Ref.ObjectRef<Boolean>()
                obj.element = coordinator.audioStore.connectedFlow.value as Boolean
                coordinator.audioStore.connectedFlow.collect { connected -> connected as Boolean
                    if (connected && obj.element != true) {
                        coordinator.ensureUploadServiceRunning()
                    }
                    obj.element = connected
                }
            }

            else -> {
                val state = coordinator.drainAlive
                try {
                    coordinator.drainQueue()
                } finally {
                    // Kept in finally so the flag is cleared even if draining throws or is
                    // cancelled.
                    state.value = false
                }
            }
        }
    }
}
