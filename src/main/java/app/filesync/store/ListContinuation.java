/*
 * Resumption frame for FileSyncStore.list: invokeSuspend records the resume value, sets the
 * label's top bit and returns whatever list returns, unwrapped, suspension marker included.
 */
package app.filesync.store;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ru.valvitro.recorder.core.filesync.FileSyncStore;

public final class ListContinuation extends ContinuationImpl {
    public hb.b_2 mutex;
    public Object listResult;
    public int listLabel;
    public final FileSyncStore $store;

    public ListContinuation(FileSyncStore store, ContinuationImpl completion) {
        super(completion);
        this.$store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.listResult = result;
        listLabel |= Integer.MIN_VALUE;
        return $store.list(this);
    }
}
