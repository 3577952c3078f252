/*
 * Resumption frame for FileSyncStore.save: invokeSuspend records the resume value, sets the
 * label's top bit and re-enters save with this frame.
 */
package app.filesync.store;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ru.valvitro.recorder.core.filesync.FileSyncStore;

public final class SaveContinuation extends ContinuationImpl {
    public Object saveResult;
    public int saveLabel;
    public final FileSyncStore $store;

    public SaveContinuation(FileSyncStore store, ContinuationImpl completion) {
        super(completion);
        this.$store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.saveResult = result;
        saveLabel |= Integer.MIN_VALUE;
        Object value = $store.save(0L, null, null, this);
        // A suspension marker is returned as is; any other value is wrapped in a Result for the
        // caller.
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return new Result(value);
    }
}
