/*
 * Holds the arguments of one chatScreenImpl call so that later, each time invoke receives a
 * composer and an Integer, it repeats that call with the same stored values and returns z_2.a.
 */
package app.signin;

import ba.z_2;

import app.ui2.k0_2;
import app.ui2.r_2;

public final class ChatHeaderLambda implements oa.p {
    public final String title;
    public final oa.l_2 onAction;
    public final String subtitle;
    public final int index;
    public final boolean enabled;
    public final String hint;
    public final boolean visible;
    public final int flags;
    public final int extra;

    public ChatHeaderLambda(final String title, final oa.l_2 onAction,
                            final String subtitle, final int index, final boolean enabled,
                            final String hint, final boolean visible, final int flags, final int changed) {
        this.title = title;
        this.onAction = onAction;
        this.subtitle = subtitle;
        this.index = index;
        this.enabled = enabled;
        this.hint = hint;
        this.visible = visible;
        this.flags = flags;
        // The constructor's changed argument is stored as extra and passed on as the last argument
        // of chatScreenImpl without being altered.
        this.extra = changed;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // p2 must be a non-null Integer: the cast throws for any other type and getClass throws
        // for null, but its value is never used.
        k0_2 composer = (k0_2) p1;
        ((Integer) p2).getClass();
        // The lowest bit is forced on before r_2.B. With stored flags 4 this computes r_2.B(5),
        // and with flags 5 it computes the same value.
        int changedFlags = r_2.B(this.flags | 1);
        ChatScreenImplKt.chatScreenImpl(this.title, this.onAction,
                this.subtitle, this.index, this.enabled,
                this.hint, this.visible, composer,
                changedFlags, this.extra);
        return z_2.a;
    }
}
