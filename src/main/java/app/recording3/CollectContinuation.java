/*
 * Resumes owner's suspend method b: stores the result, sets label's sign bit and calls b again
 * with null and itself. items carries a Set across the suspension.
 */
package app.recording3;

import java.util.Set;

public final class CollectContinuation extends ha.c_2 {
    public Set items;
    public final cb.u_2 owner;
    public Object result;
    public int label;

    public CollectContinuation(cb.u_2 owner, fa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.b(null, this);
    }
}
