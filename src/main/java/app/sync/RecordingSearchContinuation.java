/*
 * Resume state for FileSyncRepository.searchRecordings, holding only the resumed value and label.
 */
package app.sync;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

public final class RecordingSearchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FileSyncRepository this$0;

    public RecordingSearchContinuation(FileSyncRepository fileSyncRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = fileSyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its low bits, then re-enters searchRecordings
        // with this object.
        this.label |= Integer.MIN_VALUE;
        Object searchRecordings = this.this$0.searchRecordings(null, null, this);
        // COROUTINE_SUSPENDED is returned unchanged; any other value from searchRecordings is
        // wrapped in a Result.
        return searchRecordings == CoroutineSingletons.COROUTINE_SUSPENDED ? searchRecordings : new Result(searchRecordings);
    }
}
