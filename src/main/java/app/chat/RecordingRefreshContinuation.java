/*
 * Each resume stores the incoming result in result, sets label's sign bit and re-enters
 * DocumentsRepository.documentContent with this frame.
 */
package app.chat;

import continuations.ContinuationImpl;
import intrinsics.CoroutineSingletons;
import runtime.Result;
import semaphore.Mutex;

/**
 * Suspension frame for DocumentsRepository.documentContent; id, text, mutex and index keep its locals
 * across suspension.
 */
public final class RecordingRefreshContinuation extends ContinuationImpl {
    public long id;
    public String text;
    public Mutex mutex;
    public int index;
    public int label;
    public Object result;
    public final DocumentsRepository this$0;

    public RecordingRefreshContinuation(DocumentsRepository this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR-ing in Integer.MIN_VALUE sets only the top bit and keeps the lower bits; a label of 1
        // becomes 0x80000001.
        label |= Integer.MIN_VALUE;
        Object result = this.this$0.documentContent(0L, null, RecordingRefreshContinuation.this);
        // A suspension marker is returned unchanged; a finished value is wrapped in a Result.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
