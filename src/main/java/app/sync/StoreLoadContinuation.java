/*
 * Resume state for SyncSession.syncAll, holding only the resumed value and label.
 */
package app.sync;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

public final class StoreLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SyncSession this$0;

    public StoreLoadContinuation(SyncSession syncSession, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = syncSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label, keeping its low bits, then re-enters syncAll with this
        // object.
        this.label |= Integer.MIN_VALUE;
        Object objSyncAll = this.this$0.syncAll(this);
        // Returns COROUTINE_SUSPENDED as it is and wraps any other value from syncAll in a Result.
        return objSyncAll == CoroutineSingletons.COROUTINE_SUSPENDED ? objSyncAll : new Result(objSyncAll);
    }
}
