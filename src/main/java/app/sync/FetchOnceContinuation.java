/*
 * Resume state for RemoteSyncSource.fetchDocument, holding only the resumed value and label.
 */
package app.sync;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

public final class FetchOnceContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RemoteSyncSource this$0;

    public FetchOnceContinuation(RemoteSyncSource remoteSyncSource, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = remoteSyncSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit, low bits kept, before fetchDocument is called again with this
        // object.
        this.label |= Integer.MIN_VALUE;
        Object fetchOnce = this.this$0.fetchDocument(0L, null, this);
        // The suspension marker is passed on as is; any other outcome is wrapped in a Result.
        return fetchOnce == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchOnce : new Result(fetchOnce);
    }
}
