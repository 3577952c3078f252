/*
 * Wraps a no-argument action as a three-argument suspend callback. b builds a new instance with
 * the incoming continuation and the same mode, runs its invokeSuspend at once and returns Unit.
 * Mode 0 expects the second argument to be an a2.b_2 and reads its a field, while mode 1 expects a
 * Number. In both modes invokeSuspend calls ba.a_2.e on its input and then action.a().
 */
package recorder;

public final class RecordingSuspendAction extends ha.j implements oa.q_2 {
    public final int mode;
    public final oa.a_2 action;

    public RecordingSuspendAction(oa.a_2 action, fa.c_2 continuation, int mode) {
        super(3, continuation);
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object b(Object obj, Object obj2, Object obj3) {
        int i = this.mode;
        za.s_2 scope = (za.s_2) obj;
        switch (i) {
            case 0:
                long timeout = ((a2.b_2)obj2).a;
                fa.c_2 continuation = (fa.c_2)obj3;
                // The copy runs the body, not this instance, so each call binds its own
                // continuation while this object stays unchanged.
                RecordingSuspendAction copy = new RecordingSuspendAction(action, continuation, 0);
                ba.z_2 unit = ba.z_2.a;
                copy.invokeSuspend(unit);
                return unit;
            default:
                ((Number)obj2).floatValue();
                fa.c_2 continuation2 = (fa.c_2)obj3;
                RecordingSuspendAction copy2 = new RecordingSuspendAction(action, continuation2, 1);
                ba.z_2 unit2 = ba.z_2.a;
                copy2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int mode = this.mode;
        ba.z_2 unit = ba.z_2.a;
        oa.a_2 action = this.action;
        switch (mode) {
            case 0:
                ba.a_2.e(obj);
                action.a();
                return unit;
            default:
                ba.a_2.e(obj);
                action.a();
                return unit;
        }
    }
}
