/*
 * Resume state for RemoteSyncSource.save, holding only the resumed value and label.
 */
package app.sync;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RemoteSyncSource this$0;

    public SyncContinuation(RemoteSyncSource remoteSyncSource, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = remoteSyncSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit and keeps the low bits, then calls save again with 0L and this
        // object.
        this.label |= Integer.MIN_VALUE;
        Object objSave = this.this$0.save(0L, null, null, this);
        // The suspension marker passes through; any other value from save is wrapped in a Result.
        return objSave == CoroutineSingletons.COROUTINE_SUSPENDED ? objSave : new Result(objSave);
    }
}
