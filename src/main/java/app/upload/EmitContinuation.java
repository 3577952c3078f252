package app.upload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of this$0.emit; on resume it saves the incoming value in value and
 * sets label's sign bit. It then calls emit again with a null argument and itself.
 */
public final class EmitContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public final cb.j0_2 this$0;

    public EmitContinuation(cb.j0_2 collector, Continuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
