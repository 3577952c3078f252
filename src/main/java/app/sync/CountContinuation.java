/*
 * Resume state for RemoteSyncSource.countRecordings, carrying a J$0 long slot and an L$0 object
 * slot.
 */
package app.sync;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

public final class CountContinuation extends ContinuationImpl {
    public long J$0;
    public Object L$0;
    public Object result;
    public int label;
    public final RemoteSyncSource this$0;

    public CountContinuation(RemoteSyncSource remoteSyncSource, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = remoteSyncSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit and keeps the low bits, then countRecordings is called again with
        // 0L and this object.
        this.label |= Integer.MIN_VALUE;
        Object countRecordings = this.this$0.countRecordings(0L, this);
        // A COROUTINE_SUSPENDED result passes straight through; any other value is boxed in a
        // Result.
        return countRecordings == CoroutineSingletons.COROUTINE_SUSPENDED ? countRecordings : new Result(countRecordings);
    }
}
