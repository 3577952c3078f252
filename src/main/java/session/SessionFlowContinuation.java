/*
 * Holds the state for a suspending emit call: it keeps the resumed result and calls back into the
 * collector's emit.
 */
package session;

import app.flow.j0_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionFlowContinuation extends ContinuationImpl {
    public int label;
    public final j0_2 flow;
    public Object result;

    public SessionFlowContinuation(j0_2 collector, Continuation continuation) {
        super(continuation);
        this.flow = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call to emit as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
