package app.filesync.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.chat.c7_2;

import z0.a3_2;
import z0.i6_2;
import z0.n2_2;
import z0.o4_2;

/** A set of single-argument lambdas; {@link #kind} selects which one runs. */
public final class ConfigInitializer implements Function1 {
    /**
     * Valid kinds run from 0 to 17; any other value falls to the default branch.
     */
    public final int kind;

    public ConfigInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            // Kinds 0 and 3 differ only in field a: 0 sets it true, 3 sets it false.
            case 0:
                {
                    nb.h_2 builder = (nb.h_2) p;
                    builder.d = true;
                    builder.e = " ";
                    builder.c = true;
                    builder.a = true;
                    return unit;
                }
            case 1:
                {
                    nb.h_2 builder = (nb.h_2) p;
                    builder.c = true;
                    return unit;
                }
            case 2:
                {
                    nb.h_2 builder = (nb.h_2) p;
                    builder.d = false;
                    builder.c = true;
                    return unit;
                }
            case 3:
                {
                    nb.h_2 builder = (nb.h_2) p;
                    builder.d = true;
                    builder.e = " ";
                    builder.c = true;
                    builder.a = false;
                    return unit;
                }
            case 4:
                {
                    s2.j0_2 scope = (s2.j0_2) p;
                    // Passes the upper 32 bits of the packed long from p(), cast to int.
                    scope.c(z0.r_2.b, (int) (scope.b().p() >> 32));
                    scope.c(z0.r_2.a, 0.0F);
                    return unit;
                }
            case 5:
                a3.a0_2.d((a3.c0_2) p, 0);
                return unit;
            case 6:
                a3.a0_2.f((a3.c0_2) p);
                return unit;
            case 7:
                {
                    // Returns half of the input, so 10.0 gives 5.0.
                    float value = (Float) p;
                    float ignored = a3_2.a;
                    return value * 0.5F;
                }
            case 8:
                a3.a0_2.d((a3.c0_2) p, 0);
                return unit;
            case 9:
                {
                    o4_2 state = (o4_2) p;
                    float ignored = n2_2.a;
                    return Boolean.TRUE;
                }
            case 10:
                a3.a0_2.f((a3.c0_2) p);
                return unit;
            case 11:
                {
                    a3.c0_2 scope = (a3.c0_2) p;
                    ua.f_2[] properties = a3.a0_2.a;
                    scope.a(a3.y_2.y, unit);
                    return unit;
                }
            case 12:
                {
                    z0.f1_2 state = (z0.f1_2) p;
                    float ignored = a3_2.a;
                    return Boolean.TRUE;
                }
            case 13:
                {
                    a3.c0_2 scope = (a3.c0_2) p;
                    return unit;
                }
            case 14:
                {
                    t.i0_2 config = (t.i0_2) p;
                    // Eight points in four pairs: each value is reached 300 after the previous
                    // pair ends and held for 1200 more. For example, 90 runs from 300 to 1500 and
                    // 180 from 1800 to 3000.
                    config.a = 6000;
                    Float f51 = 90.0F;
                    // Only the first point gets the extra b setting.
                    config.a(300, f51).b = c1.r_2.b;
                    config.a(1500, f51);
                    Float f52 = 180.0F;
                    config.a(1800, f52);
                    config.a(3000, f52);
                    Float f53 = 270.0F;
                    config.a(3300, f53);
                    config.a(4500, f53);
                    Float f54 = 360.0F;
                    config.a(4800, f54);
                    config.a(6000, f54);
                    return unit;
                }
            case 15:
                {
                    a3.c0_2 scope = (a3.c0_2) p;
                    ua.f_2[] properties = a3.a0_2.a;
                    a3.b0_2 key = a3.y_2.m;
                    ua.f_2 property = a3.a0_2.a[5];
                    scope.a(key, Boolean.TRUE);
                    return unit;
                }
            case 16:
                {
                    d3.k0_2 state = (d3.k0_2) p;
                    d1.v_2 ignored = i6_2.a;
                    return unit;
                }
            case 17:
                {
                    fa.e_2 element = (fa.e_2) p;
                    // Returns the element when it is a za.p and null otherwise.
                    return element instanceof za.p ? (za.p) element : null;
                }
            default:
                {
                    // The default branch casts to c7_2, so any unlisted kind given other input
                    // fails with a cast error.
                    c7_2 plan = (c7_2) p;
                    return plan.a;
                }
        }
    }
}
