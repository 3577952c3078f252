/*
 * Stores the arguments of one PlayerBarKt.SpeedControl call and replays it when invoked with a
 * composer. The integer argument is only cast-checked, and the stored flags with bit 0 set, passed
 * through r_2.B, take its place.
 */
package app.library.detail;

import ba.z_2;

import app.ui2.k0_2;
import app.ui2.r_2;

import oa.a_2;
import oa.p;

import u1.q_2;

public final class SliderContent implements p {
    public final float weight;
    public final a_2 onClick;
    public final q_2 modifier;
    public final int flags;

    public SliderContent(float weight, a_2 onClick, q_2 modifier, int flags) {
        this.weight = weight;
        this.onClick = onClick;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // A second argument that is not an Integer throws ClassCastException on the unnumbered
        // cast below.
        k0_2 composer = (k0_2) composerObj;
        ((Integer) changedObj).getClass();
        int nextChanged = r_2.B(this.flags | 1);
        PlayerBarKt.SpeedControl(this.weight, this.onClick, this.modifier, composer, nextChanged);
        return z_2.a;
    }
}
