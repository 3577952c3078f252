/*
 * Pointer input handler in which kind picks the PointerInputLambda variant: kind 0 builds variant
 * 0, any other kind variant 1. Each call runs the lambda through za.u_2.i with the caller's
 * continuation and returns the suspension marker if the call suspended, otherwise ba.z_2.a.
 */
package app.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import z0.s6_2;

public final class PointerGestureHandler implements PointerInputEventHandler {
    public final int kind;
    public final s6_2 scope;

    public PointerGestureHandler(s6_2 scope, int kind) {
        this.kind = kind;

        this.scope = scope;
    }

    @Override
    public final Object invoke(n2.y_2 pointerScope, fa.c_2 continuation) {
        switch (kind) {
            case 0: {
                Object withData = za.u_2.i(new PointerInputLambda(pointerScope, this.scope, null, 0), continuation);
                return withData == ga.a_2.COROUTINE_SUSPENDED ? withData : ba.z_2.a;
            }
        }
        Object withData = za.u_2.i(new PointerInputLambda(pointerScope, this.scope, null, 1), continuation);
        return withData == ga.a_2.COROUTINE_SUSPENDED ? withData : ba.z_2.a;
    }
}
