/*
 * Continuation for LibraryItemsRepository.uploadChunk; resuming keeps the result in value, sets
 * label's sign bit and calls uploadChunk again with this frame.
 */
package app.chat;

import continuations.ContinuationImpl;
import intrinsics.CoroutineSingletons;
import runtime.Result;

public final class SaveStateContinuation extends ContinuationImpl {
    public int label;
    public final LibraryItemsRepository this$0;
    public Object value;

    public SaveStateContinuation(LibraryItemsRepository this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.value = $result;
        this.label |= Integer.MIN_VALUE;
        Object result = this.this$0.uploadChunk(null, null, SaveStateContinuation.this);
        // The suspension marker is passed up as is; anything else reaches the caller wrapped in a
        // Result.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
