/*
 * Composes a slider. It clamps progress and keeps the three callbacks in state holders. It
 * attaches a kind 0 and a kind 1 PointerGestureHandler to a full-width box of the given height,
 * then draws with a cached SliderTrackDraw. Afterwards it registers a SliderContent so the call
 * can be repeated with the same arguments. The two defaults, both 1.5, are added by
 * SliderTrackDraw to the ring radii.
 */
package app.slider;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.compose.h0_2;
import app.compose.v1_2;

import b2.s_2;

import app.ui2.a2_2;
import app.ui2.h1_2;
import app.ui2.k0_2;
import app.ui2.r_2;
import app.ui2.x2_2;

import n2.e0_2;

import oa.l_2;

import q2.q0_2;

import app.common.m_2;

import u1.q_2;

import z0.c0_2;
import z0.d0_2;

public abstract class SliderImpl {
    public static final float defaultTrackWidth;
    public static final float defaultThumbWidth;

    static {
        defaultTrackWidth = (float) 1.5;
        defaultThumbWidth = defaultTrackWidth;
    }

    public static final void Slider(float progress, l_2 onProgressChange, q_2 modifier, oa.a_2 onDragStart, oa.a_2 onDragEnd,
            float trackHeight, float thumbWidth, float height, boolean showShadow, boolean showOutline, k0_2 composer,
            int changed) {
        onProgressChange.getClass();
        composer.b0(-572939008);
        // dirty merges changed with bits for whether progress and onDragEnd differ from the stored
        // values, plus a fixed mask.
        int dirty = changed | (composer.c(progress) ? 4 : 2) | (composer.h(onDragEnd) ? 16384 : 8192) | 0x12000000;
        boolean shadow;
        boolean outline;
        if (composer.R(dirty & 1, (0x12492493 & dirty) != 306783378)) {
            composer.W();
            // Unless bit 0 of changed is set and composer.z() is false, the caller's showShadow
            // and showOutline are replaced. Exactly one of them becomes true, by the sign of
            // p3.f_2.a(thumbWidth, trackHeight).
            if ((changed & 1) != 0 && !composer.z()) {
                composer.U();
            } else {
                showShadow = p3.f_2.a(thumbWidth, trackHeight) > 0;
                showOutline = p3.f_2.a(thumbWidth, trackHeight) <= 0;
            }
            composer.r();
            x2_2 colorSchemeLocal = d0_2.a;
            long trackColor = ((c0_2) composer.j(colorSchemeLocal)).F;
            long primaryColor = ((c0_2) composer.j(colorSchemeLocal)).a;
            long shadowColor = s_2.b(0.4F, primaryColor);
            // Only this clamped value reaches the drawing, so a progress of 1.3 draws as 1.
            float clampedProgress = m_2.c(progress, 0.0F, 1.0F);
            h1_2 startState = r_2.x(onDragStart, composer);
            h1_2 changeState = r_2.x(onProgressChange, composer);
            h1_2 endState = r_2.x(onDragEnd, composer);
            q_2 sized = v1_2.c(v1_2.b(modifier, 1.0F), height);
            p3.f_2 dragKey = new p3.f_2(thumbWidth);
            // Each handler is kept in a composer slot through M and j0. It is rebuilt only when a
            // holder changed or the slot is still empty.
            boolean dragChanged = composer.f(startState) | composer.f(endState) | composer.f(changeState);
            Object dragHandler = composer.M();
            d1.e_2 empty = d1.l_2.a;
            if (dragChanged || dragHandler == empty) {
                dragHandler = new PointerGestureHandler(startState, endState, thumbWidth, changeState);
                composer.j0(dragHandler);
            }
            q_2 withDrag = e0_2.a(sized, dragKey, (PointerInputEventHandler) dragHandler);
            p3.f_2 tapKey = new p3.f_2(thumbWidth);
            boolean tapChanged = composer.f(startState) | composer.f(changeState) | composer.f(endState);
            Object tapHandler = composer.M();
            if (tapChanged || tapHandler == empty) {
                // The kind 1 handler gets changeState as its first holder and endState as its
                // second, the reverse of the kind 0 handler.
                tapHandler = new PointerGestureHandler(thumbWidth, startState, changeState, endState);
                composer.j0(tapHandler);
            }
            q_2 padded = b0.f_2.u(e0_2.a(withDrag, tapKey, (PointerInputEventHandler) tapHandler), 0, 0.0F, 2);
            q0_2 measurePolicy = b0.q_2.d(u1.b_2.l, false);
            int compositeKeyHash = Long.hashCode(composer.T);
            n1.j localMap = composer.l();
            q_2 materialized = u1.a_2.c(composer, padded);
            s2.g_2.k.getClass();
            s2.e_2 nodeFactory = s2.f_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.m0();
            }
            r_2.z(composer, measurePolicy, s2.f_2.f);
            r_2.z(composer, localMap, s2.f_2.e);
            r_2.z(composer, compositeKeyHash, s2.f_2.g);
            r_2.v(composer, s2.f_2.h);
            r_2.z(composer, materialized, s2.f_2.d);
            h0_2 fillMaxSize = v1_2.c;
            boolean drawChanged = composer.c(clampedProgress) | composer.e(trackColor) | composer.e(primaryColor)
                    | composer.e(shadowColor) | composer.g(showShadow) | composer.g(showOutline)
                    | composer.c(trackHeight) | composer.c(thumbWidth);
            Object onDraw = composer.M();
            // The draw lambda is reused unless the progress, a colour, a size or a ring flag changed.
            if (!drawChanged && onDraw != empty) {
                shadow = showShadow;
                outline = showOutline;
            } else {
                // Both branches assign shadow and outline, so the later recomposeScope call always
                // has values for them.
                shadow = showShadow;
                outline = showOutline;
                // SliderTrackDraw receives trackHeight as thumbSize, which it uses for bar
                // thickness. It receives thumbWidth as trackHeight, which it uses for knob
                // diameter. shadow and outline become the start and end ring flags.
                SliderTrackDraw sliderTrackDraw = new SliderTrackDraw(clampedProgress, trackColor, primaryColor, shadowColor,
                        trackHeight, thumbWidth, shadow, outline);
                composer.j0(sliderTrackDraw);
                onDraw = sliderTrackDraw;
            }
            v.m_2.a(fillMaxSize, (l_2) onDraw, composer, 6);
            composer.q(true);
        } else {
            composer.U();
            shadow = showShadow;
            outline = showOutline;
        }
        // When s() returns null, nothing is registered for a rerun.
        a2_2 recomposeScope = composer.s();
        if (recomposeScope != null) {
            recomposeScope.d = new SliderContent(progress, onProgressChange, modifier, onDragStart, onDragEnd, trackHeight,
                    thumbWidth, height, shadow, outline, changed);
        }
    }
}
