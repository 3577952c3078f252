/*
 * Resumption frame for FileSyncSession.process: invokeSuspend records the resume value, sets the
 * label's top bit and re-enters process with this frame, returning its result unwrapped.
 */
package app.filesync.store;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    /**
     * Slots process keeps between resumptions.
     */
    public SyncSessionState state;
    public int count;
    public Object processResult;
    public int processLabel;
    public final FileSyncSession this$0;

    public ProcessContinuation(FileSyncSession session, ContinuationImpl completion) {
        super(completion);
        this.this$0 = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.processResult = result;
        processLabel |= Integer.MIN_VALUE;
        return FileSyncSession.process(this$0, null, null, this);
    }
}
