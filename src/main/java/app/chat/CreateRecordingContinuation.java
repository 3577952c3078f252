/*
 * Continuation for the static ChatSession.easier call; startTime, endTime, title, mutex and item
 * sit beside value, which takes the resumed result, and label.
 */
package app.chat;

import continuations.ContinuationImpl;
import intrinsics.CoroutineSingletons;
import runtime.Result;
import semaphore.Mutex;

public final class CreateRecordingContinuation extends ContinuationImpl {
    public long endTime;
    public long startTime;
    public MeetingType title;
    public Mutex mutex;
    public int item;
    public Object value;
    public int label;
    public final ChatSession this$0;

    public CreateRecordingContinuation(ChatSession this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.value = $result;
        this.label |= Integer.MIN_VALUE;
        // The owning ChatSession goes in first and this frame last; a suspension marker returns
        // unchanged, otherwise the result is wrapped.
        Object result = ChatSession.easier(this.this$0, 0L, 0L, null, CreateRecordingContinuation.this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
