/*
 * Resumption state for SwitchingMapper.emit: on resumption it stores the incoming result, marks
 * label, and calls emit again with itself, so the next emit call receives both the result and the
 * label through this object.
 */
package ui.scaffold;

import app.continuations.ContinuationImpl;

import app.coroutine.Continuation;

import app.flow.SwitchingMapper;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public Object myResult;
    public final SwitchingMapper this$0;

    public EmitContinuation(SwitchingMapper switchingMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = switchingMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.myResult = obj;
        // Flags the continuation as resumed before re-entering emit.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
