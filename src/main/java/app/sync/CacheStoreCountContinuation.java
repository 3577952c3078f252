/*
 * Resume state for SyncRepository.refreshItem, with an extra J$0 long slot; refreshItem's return
 * value comes back unwrapped.
 */
package app.sync;

import ha.ContinuationImpl;

public final class CacheStoreCountContinuation extends ContinuationImpl {
    public long J$0;
    public Object result;
    public int label;
    public final SyncRepository this$0;

    public CacheStoreCountContinuation(SyncRepository syncRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit while leaving the low bits intact, then re-enters refreshItem with
        // 0L and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshItem(0L, this);
    }
}
