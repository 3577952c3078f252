/*
 * Resume state for SyncSession.clearCache, holding only the resumed value and label.
 */
package app.sync;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

public final class RepositoryRefreshContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SyncSession this$0;

    public RepositoryRefreshContinuation(SyncSession syncSession, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = syncSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit while keeping its low bits, then re-enters clearCache with this
        // object.
        this.label |= Integer.MIN_VALUE;
        Object objClearCache = this.this$0.clearCache(this);
        // COROUTINE_SUSPENDED is passed through; any other value from clearCache is wrapped in a
        // Result.
        return objClearCache == CoroutineSingletons.COROUTINE_SUSPENDED ? objClearCache : new Result(objClearCache);
    }
}
