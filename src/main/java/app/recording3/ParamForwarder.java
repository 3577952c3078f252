/*
 * Re-invokes a composable with arguments captured at construction: kind 0 calls CreateMenu, kind 1
 * calls qb.o_2.h and any other kind calls q9.c_2.h. The second argument is only cast to Integer
 * and otherwise ignored. Every branch ORs 1 into flags and passes the result through d1.r_2.B.
 */
package app.recording3;

public final class ParamForwarder implements oa.p {

    public final int kind;
    public final Object callback;
    public final boolean enabled;
    public final Object value;
    public final int flags;

    /**
     * Always yields kind 1 and stores the modifier in value and onClick in callback, which is the
     * layout case 1 reads.
     */
    public ParamForwarder(u1.q_2 modifier, oa.a_2 onClick, boolean enabled, int flags) {
        this.kind = 1;
        this.value = modifier;
        this.callback = onClick;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // In kind 0, callback and value are both actions, and they reach CreateMenu in
                // that order after enabled.
                oa.a_2 actionFunction = (oa.a_2) this.callback;
                oa.a_2 actionFunction2 = (oa.a_2) this.value;
                d1.k0_2 composer = (d1.k0_2) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = d1.r_2.B(this.flags | 1);
                LibraryComposablesKt.CreateMenu(this.enabled, actionFunction, actionFunction2, composer, updatedFlags);
                break;
            case 1:
                u1.q_2 modifier = (u1.q_2) this.value;
                oa.a_2 actionFunction3 = (oa.a_2) this.callback;
                d1.k0_2 composer2 = (d1.k0_2) obj;
                ((Integer) obj2).getClass();
                int updatedFlags2 = d1.r_2.B(this.flags | 1);
                qb.o_2.h(modifier, actionFunction3, this.enabled, composer2, updatedFlags2);
                break;
            default:
                o3.j direction = (o3.j) this.callback;
                t0.t0_2 manager = (t0.t0_2) this.value;
                d1.k0_2 composer3 = (d1.k0_2) obj;
                ((Integer) obj2).getClass();
                int updatedFlags3 = d1.r_2.B(this.flags | 1);
                q9.c_2.h(this.enabled, direction, manager, composer3, updatedFlags3);
                break;
        }
        return ba.z_2.a;
    }

    /**
     * General form: the caller must match the types of callback and value to the chosen kind.
     */
    public ParamForwarder(boolean enabled, Object callback, Object value, int flags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.callback = callback;
        this.value = value;
        this.flags = flags;
    }
}
