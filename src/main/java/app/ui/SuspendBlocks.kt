package app.ui

import app.filesync.FileSyncOrchestrator
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend blocks run in a scope; [kind] selects the body. Kind 3: wipe file sync's local library
 * copy (OrchestratorStopJob's stop). Written from its caller; only the kind built code constructs.
 */
class SuspendBlocks(
    val kind: Int,
    val continuation: Any?,
    val owner: Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        3 -> (owner as FileSyncOrchestrator).wipeLocalCopy()
        else -> throw IllegalStateException("SuspendBlocks kind $kind is not written")
    }
}
