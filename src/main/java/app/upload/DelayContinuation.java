package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of UploadCoordinator.retryFailed, with J$0 holding a long across the
 * pause. invokeSuspend stores the resumed value, marks label's sign bit and re-enters retryFailed
 * with a placeholder 0L.
 */
public final class DelayContinuation extends ContinuationImpl {
    public long J$0;
    public Object result;
    public int label;
    public final UploadCoordinator this$0;

    public DelayContinuation(UploadCoordinator uploadCoordinator, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = uploadCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.retryFailed(0L, this);
    }
}
