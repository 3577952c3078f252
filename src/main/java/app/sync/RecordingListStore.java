/*
 * Publishes state, derived from the sync holder's state and ops, the triggers flow and the active
 * account id. RecordingFileLambda packs these into a DocumentRequest, which passes through
 * cb.y0_2.j and mapLatest with a RecorderCoroutine.
 */
package app.sync;

import app.chat.UserRepository;
import app.filesync.store.SyncStateHolder;
import app.ui.RecorderCoroutine;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import ru.valvitro.recorder.core.account.local.RecordingFileContent;

public final class RecordingListStore {
    public kotlin.Triple job;
    public RecordingFileContent fileContent;
    public final kotlinx.coroutines.CoroutineDispatcher dispatcher;
    public final MutableStateFlow triggers;
    public final StateFlow state;

    public RecordingListStore(SyncStateHolder syncStateHolder, UserRepository userRepository, kotlinx.coroutines.CoroutineDispatcher dispatcher, kotlinx.coroutines.CoroutineScope scope) {
        this.dispatcher = dispatcher;
        this.triggers = cb.y0_2.c(null);
        StateFlow stateFlow = syncStateHolder.state;
        StateFlow opsFlow = syncStateHolder.ops;
        StateFlow activeAccountId = userRepository.getActiveAccountId();
        RecordingFileLambda fileLambda = new RecordingFileLambda(5, null);
        // combine waits until each of the four flows has emitted once, then reruns on every new
        // value. The casts in RecordingFileLambda need them to carry a File, a LibraryIndex, a
        // Long and a Long, in this order.
        kotlinx.coroutines.flow.Flow combined = cb.y0_2.j(kotlinx.coroutines.flow.FlowKt.combine(stateFlow, opsFlow, this.triggers, activeAccountId, fileLambda));
        RecorderCoroutine transform = new RecorderCoroutine(22, null, this);
        this.state = cb.y0_2.r(kotlinx.coroutines.flow.FlowKt.mapLatest(combined, transform), scope, cb.b1_2.a, EmptyResult.INSTANCE);
    }
}
