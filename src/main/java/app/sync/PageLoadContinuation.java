/*
 * Resume state for RecordingRepository.loadPage, with one L$0 object slot beside the resumed value
 * and label.
 */
package app.sync;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

public final class PageLoadContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final RecordingRepository this$0;

    public PageLoadContinuation(RecordingRepository recordingRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = recordingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, low bits untouched, then re-enters loadPage with this
        // object.
        this.label |= Integer.MIN_VALUE;
        Object pageRefresh = this.this$0.loadPage(this);
        // The suspension marker is passed through; any other value from loadPage is wrapped in a
        // Result.
        return pageRefresh == CoroutineSingletons.COROUTINE_SUSPENDED ? pageRefresh : new Result(pageRefresh);
    }
}
