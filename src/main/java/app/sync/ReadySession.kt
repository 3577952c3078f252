package app.sync

import app.chat.ChatsRepository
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
    public override fun observeChats() = flow

    public override suspend fun refreshChats() {
        upstream.refreshChats()
    }

    /**
     * When busy, the orchestrator's revision channel is signalled without suspending and success
     * is reported.
     */
    public override suspend fun triggerSync(): Result<Unit> {
        if (!store.busy.value) {
            return upstream.triggerSync()
        } else {
            events.revisionChannel.trySend(Unit)
            return Result.success(Unit)
        }
    }

    /**
     * Starts eagerly with upstream's current chats. While busy, it mirrors local.previews;
     * otherwise it emits an empty list.
     */
    private val flow = store.busy
        .transformLatest { if (it) emitAll(local.previews) else emit(emptyList()) }
        .stateIn(scope, SharingStarted.Eagerly, upstream.observeChats().value)
}
