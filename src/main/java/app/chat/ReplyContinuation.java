/*
 * Resumption frame for ApiRequestExecutor.execute: invokeSuspend stores the value it was resumed
 * with, sets the sign bit of state and calls execute again with null and this frame, which holds
 * the executor in owner.
 */
package app.chat;

import ba.Result;
import app.coroutine.Continuation;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

public final class ReplyContinuation extends ContinuationImpl {
    public Object result;
    public int state;

    public final ApiRequestExecutor owner;

    public ReplyContinuation(final ApiRequestExecutor owner, final Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        final Object value = this.owner.execute(null, this);
        // A suspension marker passes through as it is; any other value is wrapped in Result for
        // the caller.
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result(value);
    }
}
