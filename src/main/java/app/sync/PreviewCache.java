package app.sync;

import app.chat.FolderDocumentsState;
import app.coroutine.LaunchCoroutine;
import app.filesync.store.SyncStateHolder;
import app.ui.RecorderCoroutine;
import app.flow.k1_2;
import app.coroutine.Continuation;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Exposes a FolderDocumentsState built from sync state, ops and refreshName, starting at EMPTY.
 */
public final class PreviewCache {
    private static final PreviewCacheCompanion Companion = new PreviewCacheCompanion();
    public final SyncStateHolder localSource;
    public final za.p dispatcher;
    public final k1_2 refreshName;
    /**
     * A concurrent map, since the launched coroutine and the flow transform may touch it from
     * different threads.
     */
    public final ConcurrentHashMap previews;
    public final cb.s0_2 state;

    public PreviewCache(SyncStateHolder syncStateHolder, za.p dispatcher, za.s_2 scope) {
        this.localSource = syncStateHolder;
        this.dispatcher = dispatcher;
        // Starts null until a refresh is requested.
        this.refreshName = cb.y0_2.c(null);
        this.previews = new ConcurrentHashMap<>();
        // Launched before the state flow is built, so it may run while the combined flow is not
        // yet subscribed.
        za.u_2.u(scope, null, new LaunchCoroutine(15, null, this), 3);
        cb.p combined = cb.y0_2.i(syncStateHolder.state, syncStateHolder.ops, this.refreshName, new SyncStepContinuation(4, null, 0));
        RecorderCoroutine transform = new RecorderCoroutine(20, null, this);
        int i = cb.b0_2.a;
        db.k_2 latest = cb.y0_2.s(combined, new cb.a0_2((oa.p) transform, (Continuation) null));
        FolderDocumentsState initial = FolderDocumentsState.EMPTY;
        this.state = cb.y0_2.r(latest, scope, cb.b1_2.a, initial);
    }
}
