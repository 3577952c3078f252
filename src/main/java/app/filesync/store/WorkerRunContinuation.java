/*
 * Resumes EncryptionKeyStore.invalidate: the lock field keeps its lock over a suspension, and
 * invokeSuspend stores the resumed value, sets the sign bit of stateBits and re-enters invalidate.
 */
package app.filesync.store;

import ru.valvitro.recorder.core.filesync.EncryptionKeyStore;

public final class WorkerRunContinuation extends ha.c_2 {
    public int stateBits;
    public Object result;
    public final EncryptionKeyStore worker;
    public hb.b_2 lock;

    public WorkerRunContinuation(EncryptionKeyStore worker, ha.c_2 continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.stateBits |= Integer.MIN_VALUE;
        return this.worker.invalidate(this);
    }
}
