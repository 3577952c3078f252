/*
 * Keeps FileSyncStore.withLock's state across a suspension in lock, count and scope; on resume
 * invokeSuspend stores the value, sets the sign bit of stateBits and calls withLock again, passing
 * itself.
 */
package app.filesync.store;

import ru.valvitro.recorder.core.filesync.FileSyncStore;

public final class ScopeLockContinuation extends ha.c_2 {
    public int stateBits;
    public Object result;
    public final FileSyncStore service;
    public hb.b_2 lock;
    public int count;
    public ha.j scope;

    public ScopeLockContinuation(FileSyncStore service, ha.c_2 continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.stateBits |= Integer.MIN_VALUE;
        return this.service.withLock(null, this);
    }
}
