package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of UploadCoordinator.onServerTerminal, with sinceMs and closureState
 * holding values across the pause. On resume it records the value and sets label's sign bit, then
 * re-enters onServerTerminal with placeholder 0L and null arguments.
 */
public final class ClosureStateContinuation extends ContinuationImpl {
    public long sinceMs;
    public UploadClosureState closureState;
    public Object result;
    public int label;
    public final UploadCoordinator this$0;

    public ClosureStateContinuation(UploadCoordinator uploadCoordinator, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = uploadCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.onServerTerminal(0L, null, this);
    }
}
