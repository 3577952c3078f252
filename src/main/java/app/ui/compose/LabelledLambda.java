/*
 * Adapts one ViewHelpers.UsageBar call to the two-argument Function2 shape. It carries the bar's
 * five arguments and a flags int in final fields.
 */
package app.ui.compose;

import app.ui.support.ViewHelpers;

import ba.z_2;

import androidx.compose.runtime.Composer;
import d1.r_2;

import kotlin.jvm.functions.Function0;

public final class LabelledLambda implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final long value;
    public final boolean enabled;
    public final Function0 modifier;
    public final String tag;
    public final int flags;

    public LabelledLambda(String label, long value, boolean enabled, Function0 modifier, String tag, int flags) {
        this.label = label;
        this.value = value;
        this.enabled = enabled;
        this.modifier = modifier;
        this.tag = tag;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        // Bit 0 is set before r_2.B, so flags 6 becomes 7 and odd flags stay as they are. The
        // unboxed int is dropped.
        ViewHelpers.UsageBar(this.label, this.value, this.enabled, this.modifier, this.tag, composer, r_2.B(this.flags | 1));
        return z_2.a;
    }
}
