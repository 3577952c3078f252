/*
 * Resumption frame for FileSyncStore.flush: invokeSuspend records the resume value, sets the
 * label's top bit and returns whatever flush returns, unwrapped, suspension marker included.
 */
package app.filesync.store;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ru.valvitro.recorder.core.filesync.FileSyncStore;

public final class FlushContinuation extends ContinuationImpl {
    public hb.b_2 mutex;
    public Object flushResult;
    public int flushLabel;
    public final FileSyncStore $store;

    public FlushContinuation(FileSyncStore store, ContinuationImpl completion) {
        super(completion);
        this.$store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.flushResult = result;
        flushLabel |= Integer.MIN_VALUE;
        return $store.flush(this);
    }
}
