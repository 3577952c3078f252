/*
 * Keeps the suspended state of RecordingRepository.load, with result and label updated on every
 * resume.
 */
package app.sync;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of {@code RecordingRepository.load}; a finished call is boxed as a result.
 */
public final class FetchContinuation2 extends ContinuationImpl {

    public Object result;
    public int label;
    public final RecordingRepository owner;

    public FetchContinuation2(RecordingRepository self, ContinuationImpl continuation) {
        super(continuation);
        this.owner = self;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        result = outcome;
        // The top bit of label is set before load is re-entered with this continuation.
        label = label | 0x80000000;
        Object attempt = this.owner.load(this);
        // COROUTINE_SUSPENDED passes through untouched, so the caller stays suspended; any other
        // value from load is wrapped in ba.l_2 before being returned.
        return attempt == CoroutineSingletons.COROUTINE_SUSPENDED ? attempt : new ba.l_2(attempt);
    }
}
