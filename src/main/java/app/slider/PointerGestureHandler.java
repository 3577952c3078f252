/*
 * A pointer-input handler with two modes, fixed by which constructor built it. In kind 0, x.i_2.j
 * gets a t0_2 that bundles start, drag, end and cancel handlers; the drag handler is a
 * DragPositionHandler. In kind 1, l3_2.d gets a t.h1_2 built from the scope, thumbWidth and all
 * three state holders. Both paths return COROUTINE_SUSPENDED while the call is suspended and unit
 * otherwise.
 */
package app.slider;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import ba.z_2;

import layout.text.m_2;

import app.ui2.h1_2;

import n2.y_2;

import app.coroutines.l3_2;
import app.coroutines.t0_2;
import app.coroutines.x0;

public final class PointerGestureHandler implements PointerInputEventHandler {
    public final int kind;
    public final float thumbWidth;
    public final h1_2 startState;
    // Kind 0 holds the end callback here and the change callback below; kind 1 the other way round.
    public final h1_2 firstCallbackState;
    public final h1_2 secondCallbackState;

    /**
     * This overload takes thumbWidth first and is the only one that sets kind 1.
     */
    public PointerGestureHandler(float thumbWidth, h1_2 startState, h1_2 firstCallbackState, h1_2 secondCallbackState) {
        this.kind = 1;
        this.thumbWidth = thumbWidth;
        this.startState = startState;
        this.firstCallbackState = firstCallbackState;
        this.secondCallbackState = secondCallbackState;
    }

    /**
     * This overload takes a state holder first and sets kind 0; mixing up the two argument orders
     * switches the mode.
     */
    public PointerGestureHandler(h1_2 startState, h1_2 firstCallbackState, float thumbWidth, h1_2 secondCallbackState) {
        this.kind = 0;
        this.startState = startState;
        this.firstCallbackState = firstCallbackState;
        this.thumbWidth = thumbWidth;
        this.secondCallbackState = secondCallbackState;
    }

    @Override
    public final Object invoke(y_2 scope, fa.c_2 continuation) {
        int kind = this.kind;
        Object unit = z_2.a;
        ga.a_2 suspended = ga.a_2.COROUTINE_SUSPENDED;
        switch (kind) {
            case 0:
                {
                    be.h_2 onStart = new be.h_2(this.startState, 10);
                    m_2 onEnd = new m_2(this.firstCallbackState, 22);
                    m_2 onCancel = new m_2(this.firstCallbackState, 23);
                    // DragPositionHandler casts scope to i0_2, so in kind 0 the scope must be of
                    // that type or the drag throws.
                    DragPositionHandler onDrag = new DragPositionHandler(scope, this.thumbWidth, this.secondCallbackState);
                    float constant = x0.a;
                    Object result = x.i_2.j(scope, new t0_2(onStart, onDrag, onEnd, onCancel, null, 1), continuation);
                    // Any result other than the suspended marker becomes unit, so callers only
                    // ever see those two values.
                    if (result != suspended) {
                        result = unit;
                    }
                    return result == suspended ? result : unit;
                }
            default:
                {
                    Object result = l3_2.d(scope, null,
                            new t.h1_2(scope, this.thumbWidth, this.startState, this.firstCallbackState, this.secondCallbackState, 1),
                            continuation, 7);
                    return result == suspended ? result : unit;
                }
        }
    }
}
