/*
 * Resumes FileSyncStore.createFile after a suspension, storing the resumed value and setting the
 * sign bit of stateBits. The suspended marker is returned as is, and any other outcome is wrapped
 * in ba.l_2.
 */
package app.filesync.store;

import ru.valvitro.recorder.core.filesync.FileSyncStore;

public final class ServiceDispatchContinuation extends ha.c_2 {
    public int stateBits;
    public Object result;
    public final FileSyncStore service;

    public ServiceDispatchContinuation(FileSyncStore service, ha.c_2 continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.stateBits |= Integer.MIN_VALUE;
        Object outcome = this.service.createFile(null, null, this);
        return outcome == ga.a_2.COROUTINE_SUSPENDED ? outcome : new ba.l_2(outcome);
    }
}
