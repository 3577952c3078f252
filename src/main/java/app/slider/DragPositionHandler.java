/*
 * Turns one drag event into a slider fraction between 0 and 1 and passes it to the callback
 * currently held in positionState. It takes the pointer x from the event and subtracts half the
 * knob width. It then divides by the width left for the knob to travel, clamps the result, and
 * finally calls change.a().
 */
package app.slider;

import ba.z_2;

import app.ui2.h1_2;

import n2.i0_2;
import n2.u_2;
import n2.y_2;

import oa.l_2;
import oa.p;

import app.common.m_2;

public final class DragPositionHandler implements p {
    public final y_2 dragState;
    public final float trackWidth;
    public final h1_2 positionState;

    public DragPositionHandler(y_2 dragState, float trackWidth, h1_2 positionState) {
        this.dragState = dragState;
        this.trackWidth = trackWidth;
        this.positionState = positionState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        u_2 change = (u_2) obj;
        ((Float) obj2).getClass();
        change.getClass();
        float shadowOffset = SliderImpl.defaultTrackWidth;
        l_2 onPositionChange = (l_2) this.positionState.getValue();
        // The pointer x is the float stored in the high 32 bits of change.c.
        float pointerX = Float.intBitsToFloat((int) (change.c >> 32));
        i0_2 scope = (i0_2) this.dragState;
        float width = (int) (scope.I >> 32);
        float knobPx = scope.a() * this.trackWidth;
        // With width 300 and knobPx 20, travel is 280, and a pointer at x 150 gives (150 - 10) /
        // 280 = 0.5. If travel is zero or negative, the code reports 0 and does not divide.
        float travel = width - knobPx;
        // Maps the pointer position onto the range the thumb centre can move in.
        onPositionChange.invoke(!(travel <= 0.0F) ? m_2.c((pointerX - knobPx / 2.0F) / travel, 0.0F, 1.0F) : 0.0F);
        change.a();
        return z_2.a;
    }
}
