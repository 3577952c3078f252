/*
 * Resumes FileSyncSession.handleOpResult: invokeSuspend keeps the resumed value in result, marks
 * stateBits with its sign bit and re-enters handleOpResult with this continuation, whose state
 * field holds a SyncClient.
 */
package app.filesync.store;

public final class RepositoryCallContinuation extends ha.c_2 {
    public int stateBits;
    public Object result;
    public final FileSyncSession repository;
    public SyncClient state;

    public RepositoryCallContinuation(FileSyncSession repository, ha.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.stateBits |= Integer.MIN_VALUE;
        return FileSyncSession.handleOpResult(this.repository, null, null, this);
    }
}
