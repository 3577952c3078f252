package app.sync;

import app.chat.UserRepository;
import app.filesync.store.SyncStateHolder;
import app.ui.RecorderCoroutine;
import app.flow.k1_2;
import app.coroutine.Continuation;
import ru.valvitro.recorder.core.account.local.RecordingFileContent;

/**
 * Holds a state flow built from four sources, starting at EmptyResult until every source has
 * emitted.
 */
public final class RecordingListStore {
    public ba.o_2 job;
    public RecordingFileContent fileContent;
    public final za.p dispatcher;
    public final k1_2 triggers;
    public final cb.s0_2 state;

    public RecordingListStore(SyncStateHolder syncStateHolder, UserRepository userRepository, za.p dispatcher, za.s_2 scope) {
        this.dispatcher = dispatcher;
        // Starts null, which RecordingFileLambda passes on as a null Long.
        this.triggers = cb.y0_2.c(null);
        cb.s0_2 stateFlow = syncStateHolder.state;
        cb.s0_2 opsFlow = syncStateHolder.ops;
        cb.s0_2 errorFlow = userRepository.errorFlow;
        RecordingFileLambda fileLambda = new RecordingFileLambda(5, null);
        // Order must match RecordingFileLambda's casts: File, LibraryIndex, Long, Long. Reordering
        // causes a ClassCastException at runtime.
        cb.h_2[] flows = {stateFlow, opsFlow, this.triggers, errorFlow};
        cb.h_2 combined = cb.y0_2.j(new cb.p(4, flows, fileLambda));
        RecorderCoroutine transform = new RecorderCoroutine(22, null, this);
        int i = cb.b0_2.a;
        this.state = cb.y0_2.r(cb.y0_2.s(combined, new cb.a0_2((oa.p) transform, (Continuation) null)), scope, cb.b1_2.a, EmptyResult.INSTANCE);
    }
}
