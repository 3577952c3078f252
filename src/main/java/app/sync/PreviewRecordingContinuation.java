/*
 * Resume state for LocalSyncSource.previewRecording, carrying a J$0 long slot and an L$0 object
 * slot.
 */
package app.sync;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

public final class PreviewRecordingContinuation extends ContinuationImpl {
    public long J$0;
    public Object L$0;
    public Object result;
    public int label;
    public final LocalSyncSource this$0;

    public PreviewRecordingContinuation(LocalSyncSource localSyncSource, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = localSyncSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit while keeping its low bits, then re-enters previewRecording with
        // 0L and this object.
        this.label |= Integer.MIN_VALUE;
        Object previewRecording = this.this$0.previewRecording(0L, this);
        // The suspension marker is returned unchanged; any other value is wrapped in a Result.
        return previewRecording == CoroutineSingletons.COROUTINE_SUSPENDED ? previewRecording : new Result(previewRecording);
    }
}
