/*
 * Holds a call to LibraryComponents.moveRow, keeping the click action, the modifier and two flag
 * values until invoke supplies the composer.
 */
package app.chat.state;

import ba.z_2;

import app.ui2.k0_2;

public final class MoveRowLambda implements oa.p {
    public final /* synthetic */ oa.a_2 onClick;
    public final /* synthetic */ u1.q_2 modifier;
    public final /* synthetic */ int flags;
    public final /* synthetic */ int changedFlags;

    public /* synthetic */ MoveRowLambda(oa.a_2 onClick, u1.q_2 modifier, int flags, int changedFlags) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        k0_2 composer = (k0_2) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is set on flags before d1.r_2.B is called; changedFlags is passed through
        // unchanged.
        int force = d1.r_2.B(this.flags | 1);
        LibraryComponents.moveRow(this.onClick, this.modifier, composer, force, this.changedFlags);
        return z_2.a;
    }
}
