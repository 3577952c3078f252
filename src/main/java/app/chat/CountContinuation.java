/*
 * Continuation for ToolsRepository.refreshTools; invokeSuspend saves the resumed value, flags
 * label and runs refreshTools again with this frame.
 */
package app.chat;

import continuations.ContinuationImpl;
import intrinsics.CoroutineSingletons;
import runtime.Result;

public final class CountContinuation extends ContinuationImpl {
    public int label;
    public final ToolsRepository this$0;
    public Object value;

    public CountContinuation(ToolsRepository this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.value = $result;
        this.label |= Integer.MIN_VALUE;
        Object result = this.this$0.refreshTools(CountContinuation.this);
        // A suspension marker is passed up untouched; a finished result is boxed in a Result for
        // the caller.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
