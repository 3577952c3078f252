/*
 * Resume state for RemoteRecordStore.updateRange, holding only the resumed value and label.
 */
package app.sync;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

public final class RecordingStorePageContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RemoteRecordStore this$0;

    public RecordingStorePageContinuation(RemoteRecordStore remoteRecordStore, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = remoteRecordStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and leaves its low bits, then re-enters updateRange with this
        // object.
        this.label |= Integer.MIN_VALUE;
        Object objUpdateRange = this.this$0.updateRange(0L, 0L, this);
        // The suspension marker is returned as it is; any other value from updateRange is wrapped
        // in a Result.
        return objUpdateRange == CoroutineSingletons.COROUTINE_SUSPENDED ? objUpdateRange : new Result(objUpdateRange);
    }
}
