package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of UploadCoordinator.onRecordingStarted, with J$0 and state holding
 * values across the pause. On resume it stores the value, sets label's sign bit and re-enters
 * onRecordingStarted with a placeholder 0L.
 */
public final class TimestampContinuation extends ContinuationImpl {
    public long J$0;
    public za.w0 state;
    public Object result;
    public int label;
    public final UploadCoordinator this$0;

    public TimestampContinuation(UploadCoordinator uploadCoordinator, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = uploadCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.onRecordingStarted(0L, this);
    }
}
