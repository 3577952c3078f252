/*
 * Holds the arguments of one DetailSectionsKt.errorWithRetry call so the call can be run again
 * later as a two-argument function given a composer. Apart from the composer and the derived flags
 * value, every argument comes from the fields captured at construction.
 */
package app.library.detail;

import ba.z_2;

import app.ui2.k0_2;
import app.ui2.r_2;

import oa.a_2;
import oa.p;

import u1.q_2;

public final class SettingsItemContent implements p {
    public final String title;
    public final String subtitle;
    public final a_2 onClick;
    public final String description;
    public final q_2 modifier;
    public final int flags;
    public final int changed;

    public SettingsItemContent(String title, String subtitle, a_2 onClick,
                               String description, q_2 modifier, int flags, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.description = description;
        this.modifier = modifier;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The second argument is only cast to Integer and then ignored, so any non-Integer value
        // throws ClassCastException.
        k0_2 composer = (k0_2) composerObj;
        ((Integer) changedObj).getClass();
        // The stored flags with bit 0 forced on go through r_2.B, and the result replaces the raw
        // flags, while changed is forwarded as stored.
        int nextChanged = r_2.B(this.flags | 1);
        DetailSectionsKt.errorWithRetry(this.title, this.subtitle, this.onClick, this.description, this.modifier, composer, nextChanged, this.changed);
        return z_2.a;
    }
}
