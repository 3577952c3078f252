/*
 * Holds a call to LibraryComponents.listHeader for later. The constructor stores the recording
 * state, title, subtitle and flags. On invoke, these are passed together with the composer and
 * d1.r_2.B(1).
 */
package app.chat.state;

import app.chat.RecordingState;

import ba.z_2;

import app.ui2.k0_2;

public final class ListHeaderLambda implements oa.p {
    public final /* synthetic */ int kind;
    public final /* synthetic */ RecordingState model;
    public final /* synthetic */ String title;
    public final /* synthetic */ String subtitle;
    public final /* synthetic */ int flags;

    public /* synthetic */ ListHeaderLambda(RecordingState model, String title, String subtitle, int changedFlags, int flags, int kind) {
        this.kind = kind;
        this.model = model;
        this.title = title;
        this.subtitle = subtitle;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both kind values reach the same listHeader call with the same arguments, so kind does
        // not change the result.
        switch (this.kind) {
            case 0: {
                k0_2 composer = (k0_2) composerArg;
                ((Integer) changedArg).getClass();
                int force = d1.r_2.B(1);
                LibraryComponents.listHeader(this.model, this.title, this.subtitle, composer, force, this.flags);
                break;
            }
            default: {
                k0_2 composer = (k0_2) composerArg;
                ((Integer) changedArg).getClass();
                int force = d1.r_2.B(1);
                LibraryComponents.listHeader(this.model, this.title, this.subtitle, composer, force, this.flags);
                break;
            }
        }

        return z_2.a;
    }
}
