/*
 * Continuation for ServicePlanRepository.syncPlans: each resume stores the incoming result in
 * value, flags label and re-enters syncPlans with this same object.
 */
package app.chat;

import continuations.ContinuationImpl;
import intrinsics.CoroutineSingletons;
import runtime.Result;
import semaphore.Mutex;

public final class CheckContinuation extends ContinuationImpl {
    public Mutex mutex;
    public int count;
    public final ServicePlanRepository this$0;
    public Object value;
    public int label;

    public CheckContinuation(ServicePlanRepository this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.value = $result;
        this.label |= Integer.MIN_VALUE;
        Object result = this.this$0.syncPlans(CheckContinuation.this);
        // The suspension marker is returned as is so callers suspend too; anything else comes back
        // wrapped in a Result.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
