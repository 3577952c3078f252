/*
 * Resumes FileSyncStore.updateFile: invokeSuspend records the resumed value and sets the sign bit
 * of stateBits before calling updateFile with itself. If that call suspends, the marker is
 * returned; otherwise the outcome is wrapped in ba.l_2.
 */
package app.filesync.store;

import ru.valvitro.recorder.core.filesync.FileSyncStore;

public final class ServiceRevisionContinuation extends ha.c_2 {
    public int stateBits;
    public Object result;
    public final FileSyncStore service;

    public ServiceRevisionContinuation(FileSyncStore service, ha.c_2 continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.stateBits |= Integer.MIN_VALUE;
        Object outcome = this.service.updateFile(0L, null, this);
        return outcome == ga.a_2.COROUTINE_SUSPENDED ? outcome : new ba.l_2(outcome);
    }
}
