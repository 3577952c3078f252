/*
 * Continuation passed to StateOwner.handle: on resume it saves the result, sets label's sign bit
 * while keeping its lower bits, and calls handle again with null arguments and itself.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StateOwner owner;

    public SuspendingContinuation(StateOwner stateOwner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = stateOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(null, null, null, this);
    }
}
