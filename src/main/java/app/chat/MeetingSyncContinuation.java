/*
 * Continuation for LiveTranscriptionRepository.follow; it carries startTime, endTime, item, count
 * and two Mutex fields, and each resume stores the result, flags label and returns follow's result
 * for this frame.
 */
package app.chat;

import continuations.ContinuationImpl;
import semaphore.Mutex;

public final class MeetingSyncContinuation extends ContinuationImpl {
    public long endTime;
    public long startTime;
    public Mutex mutex;
    public Mutex transcriptionMutex;
    public int item;
    public int count;
    public Object result;
    public final LiveTranscriptionRepository this$0;
    public int label;

    public MeetingSyncContinuation(LiveTranscriptionRepository this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.follow(0L, 0L, MeetingSyncContinuation.this);
    }
}
