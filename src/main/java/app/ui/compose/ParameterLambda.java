package app.ui.compose;

import app.ui.support.ViewHelpers;

import ba.z_2;

import app.ui2.k0_2;
import app.ui2.r_2;

import oa.p;

import app.animation.z0_2;

import za.s_2;
import za.u_2;

/**
 * Two variants share these fields. Variant 0 holds strings; variant 1 holds the scope, block and
 * holder. invoke casts each field back to the type its variant stored.
 */
public final class ParameterLambda implements p {
    public final int classId;
    public final Object primary;
    public final float amount;
    public final Object extra;
    public final Object secondary;

    /**
     * secondary and extra are cast back to z0_2 and v7.c_2 in invoke, so they must keep these
     * types.
     */
    public ParameterLambda(s_2 scope, float amount, z0_2 prefetchBlock, v7.c_2 listHolder) {
        this.classId = 1;
        this.primary = scope;
        this.amount = amount;
        this.secondary = prefetchBlock;
        this.extra = listHolder;
    }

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
        z_2 unit = z_2.a;
        switch (this.classId) {
            case 0:
                ((Integer) second).intValue();
                ViewHelpers.UsageCard((String) this.primary, (String) this.secondary, this.amount, (String) this.extra, (k0_2) first, r_2.B(3073));
                return unit;
            default:
                s_2 scope = (s_2) this.primary;
                z0_2 prefetchBlock = (z0_2) this.secondary;
                v7.c_2 listHolder = (v7.c_2) this.extra;
                // Both arguments must be Float. Only the first is used; the second is unboxed and
                // dropped.
                float start = ((Float) first).floatValue();
                ((Float) second).floatValue();
                // Launches the coroutine with the received value and the stored amount.
                u_2.u(scope, null, new w7.i_2(start, this.amount, prefetchBlock, listHolder, null), 3);
                return unit;
        }
    }
}
