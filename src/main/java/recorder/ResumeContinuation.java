/*
 * Continuation that, when resumed, stores the result and re-enters the delegate's emit with
 * itself.
 */
package recorder;

import flow.ResultCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public int state;
    public final ResultCollector delegate;

    public ResumeContinuation(ResultCollector delegate, Continuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of state marks this call as a resumption, the flag a suspending function's
        // state machine checks to reuse this continuation.
        state |= 0x80000000;
        return delegate.emit(null, this);
    }
}
