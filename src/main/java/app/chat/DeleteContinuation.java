/*
 * Continuation used with StateCollector.onAccountIdEmitted; invokeSuspend keeps the incoming
 * result in result, ORs Integer.MIN_VALUE into label and re-enters with 0L and this frame.
 */
package app.chat;

import app.collectors.StateCollector;
import app.coroutine.Continuation;
import continuations.ContinuationImpl;

public final class DeleteContinuation extends ContinuationImpl {
    public Object result;
    public final StateCollector this$0;
    public int label;

    public DeleteContinuation(StateCollector this$0, Continuation completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.onAccountIdEmitted(0L, this);
    }
}
