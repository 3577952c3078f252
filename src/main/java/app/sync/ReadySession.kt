/*
 * Exposes a ChatsRepository whose status flow and sync call depend on store.busy. While busy,
 * status mirrors the local RecordingCountFlow, and sync requests become a signal on the
 * orchestrator's revision channel; otherwise both go to upstream. listRecordings always goes
 * straight to upstream.
 */
package app.sync

import app.chat.RecordingSource as ChatsRepository
import app.filesync.FileSyncOrchestrator
import app.filesync.store.SyncStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

public class ReadySession(
    private val upstream: ChatsRepository,
    private val local: RecordingCountFlow,
    private val store: SyncStateHolder,
    private val events: FileSyncOrchestrator,
    scope: CoroutineScope,
) : ChatsRepository {
    public override fun statusFlow() = flow

    public override suspend fun listRecordings() {
        upstream.listRecordings()
    }

    public override suspend fun syncRecordings(): Result<Any?> {
        // busy is read once per call. While busy, trySend signals the orchestrator without
        // suspending, and success is reported without waiting for any sync.
        if (!store.busy.value) {
            return upstream.syncRecordings()
        } else {
            events.revisionChannel.trySend(Unit)
            return Result.success(Unit)
        }
    }

    /**
     * Starts eagerly with upstream's current folder tree. While busy, it mirrors the local copy's
     * tree (local.statusFlow); otherwise upstream's.
     */
    private val flow = store.busy
        .transformLatest { if (it) emitAll(local.statusFlow) else emitAll(upstream.statusFlow()) }
        .stateIn(scope, SharingStarted.Eagerly, upstream.statusFlow().value)
}
