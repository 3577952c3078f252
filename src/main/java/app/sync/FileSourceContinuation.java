/*
 * Resume state for ReadySession.syncRecordings, holding only the resumed value and label.
 */
package app.sync;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

public final class FileSourceContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ReadySession this$0;

    public FileSourceContinuation(ReadySession readySession, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = readySession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its low bits, then calls syncRecordings again
        // with this object.
        this.label |= Integer.MIN_VALUE;
        Object objSyncRecordings = this.this$0.syncRecordings(this);
        // COROUTINE_SUSPENDED is returned unchanged; any other value from syncRecordings is
        // wrapped in a Result.
        return objSyncRecordings == CoroutineSingletons.COROUTINE_SUSPENDED ? objSyncRecordings : new Result(objSyncRecordings);
    }
}
