/*
 * Resuming stores the incoming result in value, sets label's sign bit and re-enters
 * DocumentsRepository.saveDocument with this frame as its continuation.
 */
package app.chat;

import continuations.ContinuationImpl;
import intrinsics.CoroutineSingletons;
import runtime.Result;
import semaphore.Mutex;

/**
 * Frame for DocumentsRepository.saveDocument; fileName, workPath, when, index and mutex hold its
 * locals.
 */
public final class LoadPageContinuation extends ContinuationImpl {
    public String fileName;
    public Mutex mutex;
    public int index;
    public int label;
    public final DocumentsRepository this$0;
    public Object value;
    public long when;
    public String workPath;

    public LoadPageContinuation(DocumentsRepository this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.value = $result;
        this.label |= Integer.MIN_VALUE;
        Object result = this.this$0.saveDocument(0L, null, null, this);
        // If saveDocument suspends again, its marker is returned untouched; otherwise the finished
        // value is wrapped in a Result for the caller.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
