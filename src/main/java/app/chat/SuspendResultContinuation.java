/*
 * Resumption frame for UserRepository.loadUser, built like ReplyContinuation but with the flag bit
 * kept in resumeLabel and state left as a separate slot. text, session and state are public slots
 * this class never sets; loadUser is re-entered with null and this frame.
 */
package app.chat;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

public final class SuspendResultContinuation extends ContinuationImpl {
    public String text;
    public hb.b_2 session;
    public int state;
    public Object result;
    public int resumeLabel;
    public final UserRepository owner;

    public SuspendResultContinuation(final UserRepository owner, final ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        final Object value = this.owner.loadUser(null, this);
        // The marker is returned unwrapped; a finished value is boxed in Result.
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result(value);
    }
}
