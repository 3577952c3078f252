/*
 * Continuation for NotesRepository.saveSegment, carrying fileName, name, count, when and a Mutex
 * beside the resumed value and label.
 */
package app.chat;

import continuations.ContinuationImpl;
import intrinsics.CoroutineSingletons;
import runtime.Result;
import semaphore.Mutex;

public final class FileUploadContinuation extends ContinuationImpl {
    public String fileName;
    public int count;
    public String name;
    public Mutex mutex;
    public final NotesRepository this$0;
    public Object value;
    public long when;
    public int label;

    public FileUploadContinuation(NotesRepository this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.value = $result;
        // Setting the sign bit leaves label's lower bits unchanged; saveSegment is then re-entered
        // with this frame and its result is wrapped in a Result unless it is the suspension
        // marker.
        this.label |= Integer.MIN_VALUE;
        Object result = this.this$0.saveSegment(0L, null, null, FileUploadContinuation.this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
