/*
 * On each resume the incoming result is saved, label gets its sign bit, and
 * DocumentsRepository.openRecording is called again with this frame.
 */
package app.chat;

import continuations.ContinuationImpl;
import intrinsics.CoroutineSingletons;
import runtime.Result;
import semaphore.Mutex;

/**
 * Frame for DocumentsRepository.openRecording; timestamp, mutex and count hold its locals while
 * suspended.
 */
public final class RecordingStopContinuation extends ContinuationImpl {
    public int label;
    public final DocumentsRepository this$0;
    public Object result;
    public long timestamp;
    public Mutex mutex;
    public int count;

    public RecordingStopContinuation(DocumentsRepository this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        Object result = this.this$0.openRecording(0L, RecordingStopContinuation.this);
        // If openRecording suspends, its marker goes straight back to the caller; otherwise the
        // outcome is wrapped in a Result.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
