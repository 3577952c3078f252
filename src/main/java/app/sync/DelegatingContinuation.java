/*
 * Keeps the suspended state of RecordingRepository.fetch. Each resume saves the value in result,
 * sets the top bit of label with 0x80000000 and calls fetch again with this continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of {@code RecordingRepository.fetch}.
 */
public final class DelegatingContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final RecordingRepository owner;

    public DelegatingContinuation(RecordingRepository self, ContinuationImpl continuation) {
        super(continuation);
        this.owner = self;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        result = outcome;
        label = label | 0x80000000;
        return this.owner.fetch(this);
    }
}
