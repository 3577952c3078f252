/*
 * Holds state for a suspended SyncViewModel.fetchUpdates call: invokeSuspend records the result,
 * then re-enters fetchUpdates on the owner with 0L, false and itself.
 */
package app.settings2;

public final class FetchContinuation extends ha.c_2 {
    public final SyncViewModel owner;
    public Object result;
    public int label;
    public boolean inFlight;

    public FetchContinuation(SyncViewModel owner, ha.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks the continuation as resumed
        this.label |= 0x80000000;
        return owner.fetchUpdates(0L, false, this);
    }
}
