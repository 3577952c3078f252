package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of UploadCoordinator.onUploadFailure; on resume it stores the value
 * and sets label's sign bit. It then re-enters onUploadFailure with placeholder 0L, 0 and null
 * arguments.
 */
public final class OwnerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UploadCoordinator this$0;

    public OwnerContinuation(UploadCoordinator uploadCoordinator, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = uploadCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.onUploadFailure(0L, 0, null, this);
    }
}
