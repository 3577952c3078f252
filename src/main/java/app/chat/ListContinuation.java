/*
 * Continuation for ChatSession.clearCache; resuming stores the result in value, sets label's sign
 * bit and returns clearCache's result for this frame directly, unwrapped.
 */
package app.chat;

import continuations.ContinuationImpl;
import semaphore.Mutex;

public final class ListContinuation extends ContinuationImpl {
    public Mutex mutex;
    public int label;
    public final ChatSession this$0;
    public Object value;

    public ListContinuation(ChatSession this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.value = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.clearCache(ListContinuation.this);
    }
}
