package app.ui.compose;

import app.ui.support.ViewHelpers;

import ba.z_2;

import androidx.compose.runtime.Composer;
import d1.r_2;

/**
 * Two variants share these fields. Variant 0 holds strings; variant 1 holds the scope, block and
 * holder. invoke casts each field back to the type its variant stored.
 * Variant 1 (its constructor and body: a Compose animation launch over R8 names of library internals, w7.i_2, v7.c_2,
 * app.animation.z0_2, that no file has and nothing built reaches) is cut; UsageCard is ViewHelpers.UsageMeter.
 */
public final class ParameterLambda implements kotlin.jvm.functions.Function2 {
    public final int classId;
    public final Object primary;
    public final float amount;
    public final Object extra;
    public final Object secondary;

    /**
     * The trailing int is ignored.
     */
    public ParameterLambda(String primary, String secondary, float amount, String extra, int unused) {
        this.classId = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.amount = amount;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Object unit = z_2.a;
        switch (this.classId) {
            case 0:
                ((Integer) second).intValue();
                ViewHelpers.UsageCard((String) this.primary, (String) this.secondary, this.amount, (String) this.extra, (Composer) first, r_2.B(3073));
                return unit;
            default:
                return unit;
        }
    }
}
