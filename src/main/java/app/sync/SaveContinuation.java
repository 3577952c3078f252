/*
 * Resume state for LocalSyncSource.saveRecordingFile, holding only the resumed value and label.
 */
package app.sync;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LocalSyncSource this$0;

    public SaveContinuation(LocalSyncSource localSyncSource, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = localSyncSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, low bits untouched, then calls saveRecordingFile again with
        // this object.
        this.label |= Integer.MIN_VALUE;
        Object saveRecordingFile = this.this$0.saveRecordingFile(0L, null, null, this);
        // The suspension marker is returned unchanged; any other value is boxed in a Result.
        return saveRecordingFile == CoroutineSingletons.COROUTINE_SUSPENDED ? saveRecordingFile : new Result(saveRecordingFile);
    }
}
