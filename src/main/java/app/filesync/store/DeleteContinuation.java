/*
 * Resumption frame for FileSyncStore.delete: invokeSuspend records the resume value and re-enters
 * delete with this frame, passing the suspension marker through and wrapping any other value in a
 * Result.
 */
package app.filesync.store;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ru.valvitro.recorder.core.filesync.FileSyncStore;

public final class DeleteContinuation extends ContinuationImpl {
    public Object deleteResult;
    public int deleteLabel;
    public final FileSyncStore $store;

    public DeleteContinuation(FileSyncStore store, ContinuationImpl completion) {
        super(completion);
        this.$store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.deleteResult = result;
        // The top bit marks the label as a resumption for delete.
        deleteLabel |= Integer.MIN_VALUE;
        Object value = $store.delete(0L, null, null, this);
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return new Result(value);
    }
}
