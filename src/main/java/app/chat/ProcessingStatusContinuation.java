/*
 * Continuation for the static LiveTranscriptionRepository.handleEvent; besides label and the
 * resumed result it holds a LiveTranscriptRecord and a Mutex, and resuming calls handleEvent with
 * the repository, null, 0L and this frame.
 */
package app.chat;

import app.coroutine.Continuation;
import continuations.ContinuationImpl;
import semaphore.Mutex;

public final class ProcessingStatusContinuation extends ContinuationImpl {
    public Object result;
    public LiveTranscriptRecord metaRow;
    public Mutex mutex;
    public final LiveTranscriptionRepository this$0;
    public int label;

    public ProcessingStatusContinuation(LiveTranscriptionRepository this$0, Continuation completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return LiveTranscriptionRepository.handleEvent(this.this$0, null, 0L, this);
    }
}
