/*
 * Continuation for StateOwner.drag: on resumption it records the result, sets label's sign bit and
 * calls drag again with null arguments and itself as the continuation.
 */
package app.ui;

public final class OwnerContinuation extends ha.c_2 {

    public Object result;
    public int label;
    public final StateOwner owner;

    public OwnerContinuation(StateOwner stateOwner, ha.c_2 continuation) {
        super(continuation);
        this.owner = stateOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.drag(null,
                null,
                this);
    }
}
