/*
 * Continuation for NotesRepository.deleteFile, holding id, count and a Mutex with the resumed
 * value and label.
 */
package app.chat;

import continuations.ContinuationImpl;
import intrinsics.CoroutineSingletons;
import runtime.Result;
import semaphore.Mutex;

public final class ProcessContinuation extends ContinuationImpl {
    public long id;
    public int count;
    public int label;
    public final NotesRepository this$0;
    public Object value;
    public Mutex mutex;

    public ProcessContinuation(NotesRepository this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.value = $result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters deleteFile with this frame; the suspension marker flows back untouched, and
        // any finished result is wrapped in a Result.
        Object result = this.this$0.deleteFile(0L, ProcessContinuation.this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
