package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

/**
 * Holds the suspended state of UploadCoordinator.retryWithBackoff, with tag, transform, J$0 and
 * I$0 holding values across each pause. On resume it stores the value, sets label's sign bit and
 * re-enters retryWithBackoff with placeholder null and 0L arguments.
 */
public final class TransformContinuation extends ContinuationImpl {
    public String tag;
    public Function1 transform;
    public long J$0;
    public int I$0;
    public Object result;
    public int label;
    public final UploadCoordinator this$0;

    public TransformContinuation(UploadCoordinator uploadCoordinator, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = uploadCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.retryWithBackoff(null, 0L, null, this);
    }
}
