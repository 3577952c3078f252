/*
 * Continuation for RecordingsRepository.fetchRecordings, holding a Mutex; resuming stores the
 * result, sets label's sign bit and returns the fetchRecordings result for this frame without
 * wrapping it.
 */
package app.chat;

import continuations.ContinuationImpl;
import semaphore.Mutex;

public final class StopContinuation extends ContinuationImpl {
    public Mutex mutex;
    public Object result;
    public final RecordingsRepository this$0;
    public int label;

    public StopContinuation(RecordingsRepository this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchRecordings(StopContinuation.this);
    }
}
