/*
 * Continuation for FileSyncSession.runSession: current and state keep its locals over a
 * suspension, and invokeSuspend saves the resumed value, sets the sign bit in stateBits and
 * re-enters runSession.
 */
package app.filesync.store;

public final class RepositoryUpdateContinuation extends ha.c_2 {
    public int stateBits;
    public Object result;
    public final FileSyncSession repository;
    public FileSyncSession current;
    public SyncClient state;

    public RepositoryUpdateContinuation(FileSyncSession repository, ha.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.stateBits |= Integer.MIN_VALUE;
        return this.repository.runSession(null, this);
    }
}
