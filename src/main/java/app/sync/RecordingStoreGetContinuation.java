/*
 * Resume state for RemoteRecordStore.saveSegment, holding only the resumed value and label.
 */
package app.sync;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

public final class RecordingStoreGetContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RemoteRecordStore this$0;

    public RecordingStoreGetContinuation(RemoteRecordStore remoteRecordStore, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = remoteRecordStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit while keeping the low bits, then saveSegment is re-entered with
        // this object.
        this.label |= Integer.MIN_VALUE;
        Object objSaveSegment = this.this$0.saveSegment(0L, null, null, this);
        // The suspension marker is passed on unchanged; any other value from saveSegment is
        // wrapped in a Result.
        return objSaveSegment == CoroutineSingletons.COROUTINE_SUSPENDED ? objSaveSegment : new Result(objSaveSegment);
    }
}
