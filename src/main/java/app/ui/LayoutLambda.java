/*
 * Function1 that places target within a placement scope, the branch picked by caseIndex: cases 1,
 * 3, 4, 6 and 7 use i at (0, 0), case 2 mirrors the x position for non-Ltr layouts, and every
 * other index uses g at (0, 0).
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Places the wrapped placeable at the origin; {@link #caseIndex} selects the placement call.
 */
public final class LayoutLambda implements Function1 {
    public final int caseIndex;
    public final q2.f1_2 target;

    public LayoutLambda(q2.f1_2 placeable, int i) {
        this.caseIndex = i;
        this.target = placeable;
    }

    @Override
    public final Object invoke(Object obj) {
        q2.e1_2 layout = (q2.e1_2) obj;
        switch (this.caseIndex) {
            case 1:
            case 3:
            case 4:
            case 6:
            case 7:
                q2.e1_2.i(layout, this.target, 0, 0);
                return Unit.INSTANCE;
            case 2:
                // With Ltr or f() equal to 0 the offset is 0; otherwise x is f() minus target.l,
                // e.g. f() 300 and l 100 give x 200, which p3.j.c combines with target.p.
                if (layout.d() == p3.m_2.Ltr || layout.f() == 0) {
                    q2.e1_2.b(layout, this.target);
                    this.target.f0(p3.j.c(0L, this.target.p), 0.0f, null);
                } else {
                    int width = layout.f();
                    int i = this.target.l;
                    q2.e1_2.b(layout, this.target);
                    q2.f1_2 placeable = this.target;
                    // x in the high 32 bits, y (zero) in the low 32 bits
                    long offset = 0 & 0xffffffffL | (long) (width - i) << 32;
                    placeable.f0(p3.j.c(offset, placeable.p), 0.0f, null);
                }
                return Unit.INSTANCE;
            default:
                q2.e1_2.g(layout, this.target, 0, 0);
                return Unit.INSTANCE;
        }
    }
}
