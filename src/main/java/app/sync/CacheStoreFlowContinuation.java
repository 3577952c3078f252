/*
 * Resume state for SyncRepository.fetchSegments, carrying a J$0 long slot and an L$0 object slot.
 */
package app.sync;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

public final class CacheStoreFlowContinuation extends ContinuationImpl {
    public long J$0;
    public Object L$0;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    public CacheStoreFlowContinuation(SyncRepository syncRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, keeping its low bits, before fetchSegments is re-entered
        // with this object.
        this.label |= Integer.MIN_VALUE;
        Object objFetchSegments = this.this$0.fetchSegments(0L, this);
        // The COROUTINE_SUSPENDED marker is returned as it is; any other value is wrapped in a new
        // Result.
        return objFetchSegments == CoroutineSingletons.COROUTINE_SUSPENDED ? objFetchSegments : new Result(objFetchSegments);
    }
}
