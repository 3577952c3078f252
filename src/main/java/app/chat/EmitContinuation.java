/*
 * Continuation for SwitchingMapper.emit, built the same way as CollectContinuation: resuming
 * stores the result, sets label's sign bit and calls emit with null and this frame.
 */
package app.chat;

import app.coroutine.Continuation;
import app.flow.SwitchingMapper;
import continuations.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SwitchingMapper this$0;

    public EmitContinuation(SwitchingMapper this$0, Continuation completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
