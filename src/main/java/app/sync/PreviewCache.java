/*
 * Keeps a concurrent previews map, which getPreviewCache returns directly rather than as a copy,
 * and a state flow of folder documents. That flow is built from the sync holder's state and ops
 * flows plus the refreshName flow. The constructor launches a LaunchCoroutine holding this cache
 * in the given scope and wires the whole flow, so state is set once construction returns.
 */
package app.sync;

import app.chat.FolderDocumentsState;
import app.coroutine.LaunchCoroutine;
import app.filesync.store.SyncStateHolder;
import app.ui.RecorderCoroutine;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import java.util.concurrent.ConcurrentHashMap;

public final class PreviewCache implements DocumentListRepository {
    public final SyncStateHolder localSource;
    public final kotlinx.coroutines.CoroutineDispatcher dispatcher;
    public final MutableStateFlow refreshName;
    /**
     * A ConcurrentHashMap, so the live map can be read and written from different threads.
     */
    public final ConcurrentHashMap previews;
    public final StateFlow state;

    public PreviewCache(SyncStateHolder syncStateHolder, kotlinx.coroutines.CoroutineDispatcher dispatcher, kotlinx.coroutines.CoroutineScope scope) {
        this.localSource = syncStateHolder;
        this.dispatcher = dispatcher;
        this.refreshName = cb.y0_2.c(null);
        this.previews = new ConcurrentHashMap<>();
        za.u_2.u(scope, null, new LaunchCoroutine(15, null, this), 3);
        kotlinx.coroutines.flow.Flow combined = cb.y0_2.i(syncStateHolder.state, syncStateHolder.ops, this.refreshName, new SyncStepContinuation(4, null, 0));
        RecorderCoroutine transform = new RecorderCoroutine(20, null, this);
        // mapLatest cancels a RecorderCoroutine still running on an older combined value as soon
        // as a newer value arrives.
        kotlinx.coroutines.flow.Flow latest = kotlinx.coroutines.flow.FlowKt.mapLatest(combined, transform);
        FolderDocumentsState initial = FolderDocumentsState.Companion.getEMPTY();
        this.state = cb.y0_2.r(latest, scope, cb.b1_2.a, initial);
    }

    /** The previews map (RecorderTask's folder documents read it as the cache). */
    @Override
    public final java.util.Map getPreviewCache() {
        return previews;
    }
}
