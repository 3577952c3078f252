/*
 * Packs several suspend routines over one FileSyncOrchestrator into a single callable, with kind
 * choosing the branch in run. Kinds 0 to 6 wait on or collect the orchestrator's channel and
 * flows. Any other kind shuts down: it marks the orchestrator offline, waits up to five seconds
 * for isSyncing to drop, closes the sink and library, invalidates the time source, then runs a
 * cleanup block on config.
 */
package app.filesync

import app.ui.RecorderCoroutine as SuspendActions
import app.ui.SuspendBlocks
import android.util.Log
import app.flow.u_2
import app.flow.y0_2
import kotlin.jvm.internal.Ref.ObjectRef as t_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Suspend blocks run against a [FileSyncOrchestrator]; [kind] selects the block.
 * Kind 7 and above stops syncing and wipes the local library copy.
 */
class OrchestratorStopJob(
    val orchestrator: FileSyncOrchestrator,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /** The form RecorderApp launches (R8's suspend-lambda constructor: owner, continuation, kind). */
    constructor(orchestrator: FileSyncOrchestrator, continuation: Any?, kind: Int) : this(orchestrator, kind)

    /**
     * The scope is ignored, so the branch runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun run(): Any? = when (kind) {
        // Takes exactly one item from syncRequests, suspending until one arrives.
        0 -> {
            orchestrator.syncRequests.receive()
            Unit
        }
        // collectLatest cancels the running action whenever any of the three inputs yields a new
        // combined value.
        1 -> y0_2.j(
            combine(
                orchestrator.isOnline,
                orchestrator.transport.events,
                orchestrator.credentialStore.isAuthenticated,
                StateCombiner(4, null) as suspend (Boolean, Any?, Any?) -> Any?,
            ),
        ).collectLatest(SuspendActions(15, null, orchestrator) as suspend (Any?) -> Unit)
        // Each setting change cancels the previous handler; true starts kind 1 on config, and the
        // next change cancels that collection.
        2 -> orchestrator.settings.syncEnabled.collectLatest {
            ClipboardCopyJob(orchestrator).onEnabledChanged(it)
        }
        3 -> FileSyncOrchestrator.runLoop(orchestrator)
        // Only TransportEvent values set isOnline true; other events are ignored.
        4 -> orchestrator.transport.events.collect(SyncEventCollector(orchestrator, 0))
        5 -> orchestrator.timeSource.updates.collect(u_2(0, t_2(), SyncEventCollector(orchestrator, 1)))
        // Returns at once if isSyncing is already false.
        6 -> orchestrator.isSyncing.first { !it }
        else -> {
            // Kind 4 sets this back to true on the next TransportEvent.
            orchestrator.isOnline.value = false
            // wait a bounded time for the sync loop to stop before wiping
            val stopped = withTimeoutOrNull(5000L) {
                // A timeout yields null, which the check below reads.
                orchestrator.isSyncing.first { !it }
            }
            if (stopped == null) {
                Log.w(
                    "FileSyncOrchestrator",
                    "sync loop did not stop within 5000ms, wiping anyway",
                )
            }
            // The teardown runs whether or not the loop stopped.
            orchestrator.eventSink.close()
            orchestrator.syncClient.closeLibrary()
            orchestrator.timeSource.invalidate()
            // Resumes only after the cleanup block returns, so the log below follows it.
            withContext(
                orchestrator.config,
                SuspendBlocks(3, null, orchestrator) as suspend CoroutineScope.() -> Any?,
            )
            Log.i("FileSyncOrchestrator", "local library copy wiped")
        }
    }
}
