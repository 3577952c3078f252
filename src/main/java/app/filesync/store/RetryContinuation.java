/*
 * Resumption frame for FileSyncStore.retry: invokeSuspend records the resume value, sets the
 * label's top bit and re-enters retry with this frame; a suspension marker passes through, and any
 * other value is wrapped in a Result.
 */
package app.filesync.store;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import ru.valvitro.recorder.core.filesync.FileSyncStore;

public final class RetryContinuation extends ContinuationImpl {
    /**
     * Slots for the lambda, context and flags that retry keeps between resumptions.
     */
    public SuspendLambda block;
    public hb.b_2 mutex;
    public SyncContext context;
    public int flags;
    public Object retryResult;
    public int retryLabel;
    public final FileSyncStore $store;

    public RetryContinuation(FileSyncStore store, ContinuationImpl completion) {
        super(completion);
        this.$store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        retryResult = result;
        retryLabel |= Integer.MIN_VALUE;
        Object value = $store.retry(null, this);
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return new Result(value);
    }
}
