/*
 * Resume state for RemoteRecordStore.deleteFile, carrying a J$0 long slot beside the resumed value
 * and label.
 */
package app.sync;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

public final class RecordingStoreFetchContinuation extends ContinuationImpl {
    public long J$0;
    public Object result;
    public int label;
    public final RemoteRecordStore this$0;

    public RecordingStoreFetchContinuation(RemoteRecordStore remoteRecordStore, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = remoteRecordStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its low bits, then re-enters deleteFile with 0L and
        // this object.
        this.label |= Integer.MIN_VALUE;
        Object objDeleteFile = this.this$0.deleteFile(0L, this);
        // Returns COROUTINE_SUSPENDED as it is and wraps any other value from deleteFile in a
        // Result.
        return objDeleteFile == CoroutineSingletons.COROUTINE_SUSPENDED ? objDeleteFile : new Result(objDeleteFile);
    }
}
