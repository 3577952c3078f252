/*
 * Resume state for RemoteRecordStore.saveSummary, holding only the resumed value and label.
 */
package app.sync;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

public final class RecordingStoreLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RemoteRecordStore this$0;

    public RecordingStoreLoadContinuation(RemoteRecordStore remoteRecordStore, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = remoteRecordStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label, low bits kept, then calls saveSummary again with this
        // object.
        this.label |= Integer.MIN_VALUE;
        Object objSaveSummary = this.this$0.saveSummary(null, null, null, this);
        // COROUTINE_SUSPENDED goes through unchanged; any other value from saveSummary is boxed in
        // a Result.
        return objSaveSummary == CoroutineSingletons.COROUTINE_SUSPENDED ? objSaveSummary : new Result(objSaveSummary);
    }
}
