/*
 * Wraps an f2_2 in a state holder built by d1.r_2.t and forwards each of the four int queries to
 * the f2_2 that state holds. Every call reads state.getValue() afresh, so the delegate is resolved
 * at call time, not at construction.
 */
package app.ui;

import app.compose.f2_2;

public final class ObservedIntFunction implements f2_2 {

    public final d1.r1 state;

    public ObservedIntFunction(f2_2 blockState) {

        this.state = d1.r_2.t(blockState);
    }

    @Override
    public final int a(p3.c_2 intrinsicMeasurable) {
        return ((f2_2) this.state.getValue()).a(intrinsicMeasurable);
    }

    @Override
    public final int b(p3.c_2 intrinsicMeasurable, p3.m_2 layoutDirection) {
        return ((f2_2) this.state.getValue()).b(intrinsicMeasurable, layoutDirection);
    }

    @Override
    public final int c(p3.c_2 intrinsicMeasurable, p3.m_2 layoutDirection) {
        return ((f2_2) this.state.getValue()).c(intrinsicMeasurable, layoutDirection);
    }

    @Override
    public final int d(p3.c_2 intrinsicMeasurable) {
        return ((f2_2) this.state.getValue()).d(intrinsicMeasurable);
    }
}
