/*
 * Holds state for a suspended SyncViewModel.runSync call: invokeSuspend records the result, then
 * calls the static runSync with the owner and itself to continue.
 */
package app.settings2;

public final class StateContinuation extends ha.c_2 {
    public Object result;
    public int label;
    public final SyncViewModel owner;

    public StateContinuation(SyncViewModel owner, ha.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks the continuation as resumed
        this.label |= 0x80000000;
        return SyncViewModel.runSync(this.owner, this);
    }
}
