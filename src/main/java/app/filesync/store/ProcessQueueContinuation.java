/*
 * Resumption frame for FileSyncSession.processQueue: invokeSuspend records the resume value, sets
 * the label's top bit and re-enters processQueue with this frame, returning its result unwrapped.
 */
package app.filesync.store;

import java.util.HashSet;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ru.valvitro.recorder.core.filesync.PendingOp;

public final class ProcessQueueContinuation extends ContinuationImpl {
    /**
     * Slots processQueue keeps between resumptions: three sets, an iterator, the current op and an
     * index.
     */
    public SyncSessionState state;
    public HashSet seen;
    public HashSet done;
    public HashSet skipped;
    public Iterator iterator;
    public PendingOp op;
    public int index;
    public Object processQueueResult;
    public int processQueueLabel;
    public final FileSyncSession this$0;

    public ProcessQueueContinuation(FileSyncSession session, ContinuationImpl completion) {
        super(completion);
        this.this$0 = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.processQueueResult = result;
        processQueueLabel |= Integer.MIN_VALUE;
        return this$0.processQueue(null, this);
    }
}
