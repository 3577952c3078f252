/*
 * Holds the suspended state of RecordingLengthLoader.fetchDuration; on resume it stores the
 * incoming value in result and sets label's sign bit. It then calls fetchDuration again with
 * itself, so the call continues from where it paused.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RecordingLengthLoader this$0;

    public CheckContinuation(RecordingLengthLoader recordingLengthLoader, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = recordingLengthLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchDuration(this);
    }
}
