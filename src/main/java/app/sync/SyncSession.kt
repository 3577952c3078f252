/*
 * Wraps a RecordingsRepository so that while store.busy is true, sync calls are handled locally
 * and state comes from PreviewCache; when not busy, calls go to upstream. Each call reads busy
 * when it starts. The single eager flow is both what flowState returns and what syncRecording
 * waits on.
 */
package app.sync

import app.chat.SyncSource as RecordingsRepository
import app.filesync.FileSyncOrchestrator
import app.filesync.store.SyncStateHolder
import app.util.FlowFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

class SyncSession(
    private val upstream: RecordingsRepository,
    private val local: PreviewCache,
    private val store: SyncStateHolder,
    private val events: FileSyncOrchestrator,
    scope: CoroutineScope,
) : RecordingsRepository {
    public fun isConnected(): Boolean = store.busy.value

    public override fun flowState() = flow

    public override suspend fun fetchRecordings() {
        // Resets the refresh id and drops cached previews before every fetch, busy or not.
        local.refreshName.value = null
        local.previews.clear()
        upstream.fetchRecordings()
    }

    public override suspend fun syncAll(): Result<Unit> {
        if (isConnected()) {
            // trySend does not suspend, so success is returned as soon as the revision signal is
            // offered.
            events.revisionChannel.trySend(Unit)
            return Result.success(Unit)
        } else {
            return upstream.syncAll()
        }
    }

    public override suspend fun syncRecording(id: Long?): Result<Unit> {
        // The requested id is stored in refreshName before any sync, busy or not. Upstream is
        // called only when not busy.
        local.refreshName.value = id
        val result = if (!isConnected()) {
            upstream.syncRecording(id)
        } else {
            Result.success(Unit)
        }
        // Suspends until the shared state matches the requested id.
        FlowFactory.awaitFirst(flow, IdMatchPredicate(0, id))
        return result
    }

    public override suspend fun clearCache(): Any? {
        // While busy, nothing is cleared and success is returned.
        if (isConnected()) return Result.success(Unit)
        return upstream.clearCache()
    }

    /**
     * Starts eagerly with upstream's current state. While busy, it mirrors the local copy's state, and
     * each change of busy cancels the previous collection. When not busy, it mirrors upstream's.
     */
    private val flow = store.busy
        .transformLatest { if (it) emitAll(local.state) else emitAll(upstream.flowState()) }
        .stateIn(scope, SharingStarted.Eagerly, upstream.flowState().value)
}
