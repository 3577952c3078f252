/*
 * Resume state for SyncSession.syncRecording, carrying a Long slot L$0 and an object slot L$1.
 */
package app.sync;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

public final class PreviewFetchContinuation extends ContinuationImpl {
    public Long L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final SyncSession this$0;

    public PreviewFetchContinuation(SyncSession syncSession, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = syncSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps the low bits, then re-enters syncRecording with
        // this object.
        this.label |= Integer.MIN_VALUE;
        Object objSyncRecording = this.this$0.syncRecording(null, this);
        // COROUTINE_SUSPENDED passes through unchanged; any other value from syncRecording is
        // boxed in a Result.
        return objSyncRecording == CoroutineSingletons.COROUTINE_SUSPENDED ? objSyncRecording : new Result(objSyncRecording);
    }
}
