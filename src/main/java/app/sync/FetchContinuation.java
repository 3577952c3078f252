/*
 * Resume state for RemoteSyncSource.fetchFile, holding only the resumed value and label.
 */
package app.sync;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RemoteSyncSource this$0;

    public FetchContinuation(RemoteSyncSource remoteSyncSource, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = remoteSyncSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label without touching its low bits, then re-enters fetchFile with
        // this object.
        this.label |= Integer.MIN_VALUE;
        Object fetchFile = this.this$0.fetchFile(0L, null, this);
        // Returns COROUTINE_SUSPENDED unchanged and wraps every other value in a Result.
        return fetchFile == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchFile : new Result(fetchFile);
    }
}
