package app.ui

import app.files.SyncCompleted
import app.filesync.FileSyncOrchestrator

/**
 * Suspend actions on one value; [kind] selects the body, [owner] is what it acts on. Kind 15 (the
 * same body as app/ui/RecorderCoroutine's case 15): with an account id, run file sync for it
 * (isOnline true while it runs) and report completion; null stops the status. Written from its
 * caller, OrchestratorStopJob; only the kind built code constructs.
 */
class SuspendActions(
    val kind: Int,
    val continuation: Any?,
    val owner: Any?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(input: Any?) {
        when (kind) {
            15 -> {
                val wrapper = owner as FileSyncOrchestrator
                val info = input as Long?
                if (info == null) {
                    wrapper.connectivity.stop()
                    return
                }
                wrapper.isOnline.value = true
                try {
                    wrapper.setup(info)
                } finally {
                    wrapper.isOnline.value = false
                    wrapper.connectivity.start(SyncCompleted)
                }
            }
            else -> throw IllegalStateException("SuspendActions kind $kind is not written")
        }
    }
}
