/*
 * Carries the suspended state of emit on a cb.j0_2 collector: the resumed value goes to result,
 * the step to label.
 */
package app.navigation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of the collector's {@code emit}.
 */
public final class EmitContinuationD extends ContinuationImpl {

    public Object result;
    public int label;
    public final cb.j0_2 collector;

    public EmitContinuationD(cb.j0_2 collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object key) {
        this.result = key;
        this.label = this.label | Integer.MIN_VALUE;
        // Label gets its sign bit set before emit is called again with null as value and this
        // continuation as context.
        return this.collector.emit(null, this);
    }
}
