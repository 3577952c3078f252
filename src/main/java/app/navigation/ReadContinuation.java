/*
 * Keeps the suspended state of AppViewModel.selectAccountSilently. On resume it saves the value in
 * result, sets label's sign bit and calls that method again with itself; timestamp is one more
 * slot it carries.
 */
package app.navigation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of {@code AppViewModel.selectAccountSilently}.
 */
public final class ReadContinuation extends ContinuationImpl {

    public long timestamp;
    public Object result;
    public int label;
    public final AppViewModel owner;

    public ReadContinuation(AppViewModel self, ContinuationImpl continuation) {
        super(continuation);
        this.owner = self;
    }

    @Override
    public final Object invokeSuspend(Object sessionKey) {
        this.result = sessionKey;
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.selectAccountSilently(this);
    }
}
