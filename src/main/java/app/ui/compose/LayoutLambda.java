/*
 * Wraps one of two calls, chosen by classId, that receive the same state and parameters, as a
 * two-argument callback.
 */
package app.ui.compose;

import app.ui.support.ViewHelpers;

import ba.z_2;

import app.ui2.k0_2;
import app.ui2.r_2;

import oa.p;

import app.common.o_2;

import u1.q_2;

public final class LayoutLambda implements p {
    public final int classId;
    public final q_2 state;
    public final n1.f_2 parameters;

    public LayoutLambda(q_2 state, n1.f_2 parameters, int unused, int classId) {
        this.classId = classId;
        this.state = state;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        z_2 unit = z_2.a;
        k0_2 composer = (k0_2) first;
        ((Integer) second).intValue();
        // classId 0 calls ViewHelpers.ContentBox and every other value calls o_2.i. Both get the
        // two fields, the cast composer and r_2.B(49).
        switch (this.classId) {
            case 0:
                ViewHelpers.ContentBox(this.state, this.parameters, composer, r_2.B(49));
                break;
            default:
                o_2.i(this.state, this.parameters, composer, r_2.B(49));
                break;
        }
        return unit;
    }
}
