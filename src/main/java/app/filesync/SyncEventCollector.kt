package app.filesync

import kotlinx.coroutines.flow.FlowCollector
import app.transport.SyncEvent
import app.transport.TransportEvent

/**
 * With [kind] 0, marks the orchestrator online on a [TransportEvent]; with any
 * other kind, requests a sync when an update yields changes.
 */
class SyncEventCollector(
    val orchestrator: FileSyncOrchestrator,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> if ((value as SyncEvent) is TransportEvent) {
                orchestrator.isOnline.value = true
            }
            else -> handleCursor((value as Number).toLong())
        }
    }

    suspend fun handleCursor(cursor: Long) {
        val changed = orchestrator.syncClient.refresh()
        // Only a positive count requests a sync; trySend never suspends, so a request the channel
        // cannot take is dropped.
        if (changed > 0) {
            orchestrator.syncRequests.trySend(Unit)
        }
    }
}
