/*
 * Resume state for j0_2.emit; the value emit returns is handed back directly, without Result
 * wrapping.
 */
package app.sync;

import app.flow.j0_2;
import app.coroutine.Continuation;
import ha.ContinuationImpl;

public final class FileEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final j0_2 this$0;

    public FileEmitContinuation(j0_2 collector, Continuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label, then re-enters emit with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
