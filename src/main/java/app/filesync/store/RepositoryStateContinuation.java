/*
 * Resumes sendPendingOp on the stored session: the resumed value goes into result, the sign bit of
 * stateBits is set, and sendPendingOp is called again with this object.
 */
package app.filesync.store;

public final class RepositoryStateContinuation extends ha.c_2 {
    public int stateBits;
    public Object result;
    public final FileSyncSession repository;

    public RepositoryStateContinuation(FileSyncSession repository, ha.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.stateBits |= Integer.MIN_VALUE;
        return this.repository.sendPendingOp(null, null, this);
    }
}
