/*
 * Continuation for AccessControlRepository.checkAccess; invokeSuspend stores the resumed value,
 * flags label and re-enters checkAccess with this frame.
 */
package app.chat;

import continuations.ContinuationImpl;
import intrinsics.CoroutineSingletons;
import runtime.Result;

public final class ServiceCallContinuation extends ContinuationImpl {
    public int label;
    public final AccessControlRepository this$0;
    public Object value;

    public ServiceCallContinuation(AccessControlRepository this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.value = $result;
        this.label |= Integer.MIN_VALUE;
        Object result = this.this$0.checkAccess(0L, ServiceCallContinuation.this);
        // If checkAccess suspends, its marker returns unchanged; a completed answer is wrapped in
        // a Result.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
