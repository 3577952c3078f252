/*
 * Keeps the suspended state of AppViewModel.restoreSession: each resume stores the incoming value
 * in result, sets the sign bit of label and re-enters restoreSession with this continuation.
 */
package app.navigation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of {@code AppViewModel.restoreSession}.
 */
public final class HandleContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final AppViewModel owner;

    public HandleContinuation(AppViewModel self, ContinuationImpl continuation) {
        super(continuation);
        this.owner = self;
    }

    @Override
    public final Object invokeSuspend(Object sessionKey) {
        this.result = sessionKey;
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.restoreSession(this);
    }
}
