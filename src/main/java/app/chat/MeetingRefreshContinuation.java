/*
 * Continuation for NotesRepository.updateRange, with start, endTime, offset and a Mutex alongside
 * value, which takes the resumed result, and label.
 */
package app.chat;

import continuations.ContinuationImpl;
import intrinsics.CoroutineSingletons;
import runtime.Result;
import semaphore.Mutex;

public final class MeetingRefreshContinuation extends ContinuationImpl {
    public long start;
    public long endTime;
    public Mutex mutex;
    public int offset;
    public final NotesRepository this$0;
    public Object value;
    public int label;

    public MeetingRefreshContinuation(NotesRepository this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.value = $result;
        this.label |= Integer.MIN_VALUE;
        Object result = this.this$0.updateRange(0L, 0L, MeetingRefreshContinuation.this);
        // A suspension marker returns as is so the whole call chain suspends; a completed result
        // is wrapped in a Result.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
