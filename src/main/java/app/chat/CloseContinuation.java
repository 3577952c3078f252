/*
 * Continuation for FolderRenameInfo.fetchRecordings; resuming saves the result in value, sets
 * label's sign bit and returns whatever fetchRecordings gives for this frame, not wrapped in a
 * Result.
 */
package app.chat;

import continuations.ContinuationImpl;
import semaphore.Mutex;

public final class CloseContinuation extends ContinuationImpl {
    public int label;
    public final FolderRenameInfo this$0;
    public Object value;
    public Mutex mutex;

    public CloseContinuation(FolderRenameInfo this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.value = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchRecordings(CloseContinuation.this);
    }
}
