/*
 * Resume state for RemoteRecordStore.loadFile, carrying a J$0 long slot beside the resumed value
 * and label.
 */
package app.sync;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

public final class RecordingStoreCountContinuation extends ContinuationImpl {
    public long J$0;
    public Object result;
    public int label;
    public final RemoteRecordStore this$0;

    public RecordingStoreCountContinuation(RemoteRecordStore remoteRecordStore, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = remoteRecordStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit, low bits untouched, then calls loadFile again with 0L and this
        // object.
        this.label |= Integer.MIN_VALUE;
        Object objLoadFile = this.this$0.loadFile(0L, this);
        // The suspension marker passes through; any other value from loadFile is boxed in a
        // Result.
        return objLoadFile == CoroutineSingletons.COROUTINE_SUSPENDED ? objLoadFile : new Result(objLoadFile);
    }
}
