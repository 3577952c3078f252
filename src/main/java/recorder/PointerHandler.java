/*
 * Pointer input handler that runs a PointerGestureLambda over the three shared d1.h1_2 holders
 * inside l3_2.d for the given pointer scope.
 */
package recorder;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.coroutines.l3_2;

public final class PointerHandler implements PointerInputEventHandler {
    public final d1.h1_2 stateA;
    public final d1.h1_2 stateB;
    public final d1.h1_2 stateC;

    public PointerHandler(d1.h1_2 stateA, d1.h1_2 stateB, d1.h1_2 stateC) {
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
    }

    @Override
    public final Object invoke(n2.y_2 pointerScope, fa.c_2 continuation) {
        Object gestureResult = l3_2.d(pointerScope, new PointerGestureLambda(stateA, stateB, stateC, null), null, continuation, 11);
        // A suspended call must hand COROUTINE_SUSPENDED back so the caller can resume later; a
        // finished one returns ba.z_2.a.
        if (gestureResult == ga.a_2.COROUTINE_SUSPENDED) {
            return gestureResult;
        }
        return ba.z_2.a;
    }

}
