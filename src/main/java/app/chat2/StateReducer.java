package app.chat2;

import java.util.List;

import app.handlers.b0_2;
import app.handlers.c0_2;

import oa.a_2;
import oa.l_2;

public final class StateReducer implements l_2 {
    public final int step;
    public final String tag;
    public final a_2 action;

    public StateReducer(int step, String tag, a_2 action) {
        this.step = step;
        this.tag = tag;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.step;
        ba.z_2 unit = ba.z_2.a;
        a_2 action = this.action;
        String tag = this.tag;
        c0_2 receiver = (c0_2) obj;
        switch (i) {
            case 0: {
                // Step 0 stores a one-entry action list under a3.o_2.x. That entry runs the action
                // and yields TRUE.
                List actions = yb.d_2.x(new a3.f_2(tag, new StepAction(action, 0)));
                ua.f_2[] properties = a3.a0_2.a;
                b0_2 key = a3.o_2.x;
                ua.f_2 property = a3.a0_2.a[31];
                receiver.a(key, actions);
                return unit;
            }
            case 1: {
                ua.f_2[] properties = a3.a0_2.a;
                b0_2 key = a3.y_2.u;
                ua.f_2 property = a3.a0_2.a[11];
                // Step 1 sets a3.y_2.u to 1.0 and applies the tag, then registers the action as
                // step 4.
                receiver.a(key, 1.0F);
                a3.a0_2.b(receiver, tag);
                StepAction b = new StepAction(action, 4);
                receiver.a(a3.o_2.b, new a3.a_2(null, b));
                return unit;
            }
            default: {
                // Any other step applies the tag and registers the action as step 6; both steps 4
                // and 6 yield TRUE.
                a3.a0_2.b(receiver, tag);
                StepAction b2 = new StepAction(action, 6);
                receiver.a(a3.o_2.b, new a3.a_2(null, b2));
                return unit;
            }
        }
    }
}
