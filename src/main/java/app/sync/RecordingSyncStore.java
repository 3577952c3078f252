/*
 * Feeds RecordingListLambda, which holds this store, and shares the RecordingsState it produces as
 * state in the given scope. Construction also launches a LaunchCoroutine holding this store, and
 * the initial value is built from ca.u_2.l, a null folder, PageInfo.EMPTY and ca.w_2.l.
 */
package app.sync;

import app.chat.PageInfo;
import app.chat.RecordingsState;
import app.chat.UserRepository;
import app.coroutine.LaunchCoroutine;
import app.filesync.store.SyncStateHolder;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Exposes a RecordingsState for the current folder filter, rebuilt whenever ops, the filter or
 * the active account id emit.
 */
public final class RecordingSyncStore {
    public final SyncStateHolder source;
    public final MutableStateFlow folderFilter;
    public final StateFlow state;

    public RecordingSyncStore(SyncStateHolder syncStateHolder, UserRepository userRepository, kotlinx.coroutines.CoroutineScope scope) {
        this.source = syncStateHolder;
        this.folderFilter = cb.y0_2.c(null);
        za.u_2.u(scope, null, new LaunchCoroutine(16, null, this), 3);
        // The three flows line up with RecordingListLambda's LibraryIndex, folder id and Long
        // inputs, so folderFilter's value selects the folder that is listed.
        kotlinx.coroutines.flow.Flow combined = cb.y0_2.i(syncStateHolder.ops, this.folderFilter, userRepository.getActiveAccountId(), new RecordingListLambda(this, null));
        PageInfo emptyPage = PageInfo.EMPTY;
        java.util.Set emptySet = ca.w_2.l;
        java.util.List emptyList = ca.u_2.l;
        RecordingsState initial = new RecordingsState(emptyList, null, emptyPage, emptySet);
        this.state = cb.y0_2.r(combined, scope, cb.b1_2.a, initial);
    }
}
