package app.ui.compose;

import app.ui.support.ViewHelpers;

import ba.z_2;

import app.ui2.k0_2;
import app.ui2.r_2;

import oa.p;

public final class LabelledLambda implements p {
    public final String label;
    public final long value;
    public final boolean enabled;
    public final oa.a_2 modifier;
    public final String tag;
    public final int flags;

    public LabelledLambda(String label, long value, boolean enabled, oa.a_2 modifier, String tag, int flags) {
        this.label = label;
        this.value = value;
        this.enabled = enabled;
        this.modifier = modifier;
        this.tag = tag;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        k0_2 composer = (k0_2) first;
        ((Integer) second).intValue();
        // Bit 1 is always added to flags before forwarding, so 6 becomes 7 and 0 becomes 1. The
        // unboxed integer is not used.
        ViewHelpers.UsageBar(this.label, this.value, this.enabled, this.modifier, this.tag, composer, r_2.B(this.flags | 1));
        return z_2.a;
    }
}
