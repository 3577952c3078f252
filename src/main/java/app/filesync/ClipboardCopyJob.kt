package app.filesync

import kotlinx.coroutines.withContext

/**
 * Holds either a [FileSyncOrchestrator], used by [onEnabledChanged], or a
 * [t0_2], whose text [copy] puts on the clipboard.
 */
class ClipboardCopyJob(
    val target: Any,
    var enabled: Boolean = false,
) {
    suspend fun onEnabledChanged(enabled: Boolean) {
        this.enabled = enabled
        if (enabled) {
            // Only valid when target is a FileSyncOrchestrator; any other target throws
            // ClassCastException.
            val orchestrator = target as FileSyncOrchestrator
            // Runs until cancelled, which happens when the enclosing collectLatest receives the
            // next value.
            withContext(orchestrator.config) { OrchestratorStopJob(orchestrator, 1).run() }
        }
    }
}
