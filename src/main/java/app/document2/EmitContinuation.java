/*
 * Saved state for a suspended emit on a cb.u_2 collector; on resume it stores the value and calls
 * emit again with itself.
 */
package app.document2;

public final class EmitContinuation extends ha.c_2 {
    public final cb.u_2 owner;
    public int stateFlags;
    public Object value;

    public EmitContinuation(cb.u_2 collector, fa.c_2 completion) {
        super(completion);
        this.owner = collector;
    }

    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.stateFlags |= 0x80000000;
        // Passes null as the element and this object as the continuation.
        return this.owner.emit((Object) null, this);
    }
}
