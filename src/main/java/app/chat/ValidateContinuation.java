/*
 * Continuation for ServicePlanRepository.refresh, holding a Mutex; each resume saves the result,
 * sets label's sign bit and returns refresh's result for this frame directly.
 */
package app.chat;

import continuations.ContinuationImpl;
import semaphore.Mutex;

public final class ValidateContinuation extends ContinuationImpl {
    public Mutex mutex;
    public int label;
    public final ServicePlanRepository this$0;
    public Object value;

    public ValidateContinuation(ServicePlanRepository this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.value = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refresh(ValidateContinuation.this);
    }
}
