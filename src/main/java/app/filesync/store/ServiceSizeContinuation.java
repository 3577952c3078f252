/*
 * Continuation for FileSyncStore.runOnFile: the resumed value is stored, the sign bit of stateBits
 * is set and runOnFile is re-entered. A suspended marker passes back unchanged, and any other
 * outcome is wrapped in ba.l_2.
 */
package app.filesync.store;

import ru.valvitro.recorder.core.filesync.FileSyncStore;

public final class ServiceSizeContinuation extends ha.c_2 {
    public int stateBits;
    public Object result;
    public final FileSyncStore service;

    public ServiceSizeContinuation(FileSyncStore service, ha.c_2 continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.stateBits |= Integer.MIN_VALUE;
        Object outcome = this.service.runOnFile(0L, null, this);
        return outcome == ga.a_2.COROUTINE_SUSPENDED ? outcome : new ba.l_2(outcome);
    }
}
