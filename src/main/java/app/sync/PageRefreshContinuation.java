/*
 * Resume state for RecordingRepository.refreshPage, carrying a Long slot L$0 and an object slot
 * L$1.
 */
package app.sync;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

public final class PageRefreshContinuation extends ContinuationImpl {
    public Long L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final RecordingRepository this$0;

    public PageRefreshContinuation(RecordingRepository recordingRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = recordingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit while keeping its low bits, then calls refreshPage again with this
        // object.
        this.label |= Integer.MIN_VALUE;
        Object refreshPage = this.this$0.refreshPage(null, this);
        // Returns COROUTINE_SUSPENDED as it is and wraps any other value in a new Result.
        return refreshPage == CoroutineSingletons.COROUTINE_SUSPENDED ? refreshPage : new Result(refreshPage);
    }
}
