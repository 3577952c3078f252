/*
 * Three composable functions build the recording sheet, each taking its inputs plus a Composer and
 * a changed bit mask. RecordingBar lays out an inner row holding a status dot, an elapsed-time
 * text and the title, followed by a row of two 40-sized buttons. RecordingHandle draws a 36 by 4
 * bar whose modifier chain carries onPause and two RecordingSuspendAction callbacks.
 * RecordingBackdrop reads start and end insets, remembers a visibility flag and a float offset,
 * and hands them with its content to BackdropContent. Each function folds argument checks into its
 * flags, uses them to choose between emitting content and composer.U(), and finally stores its
 * original arguments in the scope from composer.s().
 */
package recorder;

import app.compose.f2_2;
import app.compose.h2_2;
import app.compose.r1;
import app.compose.v1_2;

import app.ui2.a2_2;
import app.ui2.x2_2;

import java.util.Arrays;
import java.util.WeakHashMap;

import ui.BackdropRecomposer;
import ui.StateCallbacks;

import z0.i6_2;

/**
 * Holds only static members. DefaultHeight takes CollapsedHeight's value of 72.
 */
public abstract class RecordingSheet2 {
    public static final float CollapsedHeight = 72;
    public static final float ExpandedHeight = 80;
    public static final float DefaultHeight = CollapsedHeight;

    /**
     * Each argument gets a two-bit slot in flags: duration 2/4, disabled 16/32, title 128/256,
     * isPaused 1024/2048, onPause 8192/16384, onResume 65536/131072, onStop 524288/1048576,
     * onSelect 4194304/8388608. A slot already set in changed is kept. Otherwise the higher bit is
     * set when the composer check returns true, and the lower bit when it returns false.
     */
    public static final void RecordingBar(Long duration, boolean disabled, String title, boolean isPaused, oa.a_2 onPause, oa.a_2 onResume, oa.a_2 onStop, oa.a_2 onSelect, androidx.compose.runtime.Composer composer, int changed) {
        // These getClass() calls make a null title or callback throw NullPointerException before
        // anything is composed. duration alone may be null.
        title.getClass();
        onPause.getClass();
        onResume.getClass();
        onStop.getClass();
        onSelect.getClass();
        composer.b0(552883038);
        
        int flags = changed;
        if ((changed & 6) == 0) {
            flags |= composer.f(duration) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            flags |= composer.g(disabled) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            flags |= composer.f(title) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            flags |= composer.g(isPaused) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            flags |= composer.h(onPause) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            flags |= composer.h(onResume) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            flags |= composer.h(onStop) ? 1048576 : 524288;
        }
        if ((12582912 & changed) == 0) {
            flags |= composer.h(onSelect) ? 8388608 : 4194304;
        }

        // 4793491 covers the value-1 bit plus the low bit of every slot (2, 16, 128, up to
        // 4194304). The comparison with 4793490 is false only when the value-1 bit is clear and
        // all eight low bits are set, as when every check returned false. Only then can composer.R
        // send control to composer.U().
        if (composer.R(flags & 1, (flags & 4793491) != 4793490)) {
            b0.h0_2 widthModifier = v1_2.c;
            int padding = 4;
            float spacingDp = 10;
            float endPadding = 12;
            
            u1.q_2 mainModifier = t2.i0_2.s(b0.f_2.w(widthModifier, padding, 0.0F, endPadding, 0.0F, 10), "recording-sheet-bar");
            u1.h_2 centerVertically = u1.b_2.v;
            r1 rowPlacement = b0.p1_2.a(b0.l_2.a, centerVertically, composer, 48);
            
            int compositionKey1 = Long.hashCode(composer.T);
            n1.j localScope1 = composer.l();
            u1.q_2 modifier1 = u1.a_2.c(composer, mainModifier);
            s2.g_2.k.getClass();
            s2.e_2 initSetter = s2.f_2.b;
            
            // This node block repeats for all three rows in the same order. It calls d0, then k
            // with the s2.f_2.b factory if composer.S is true or m0 otherwise, and then passes on
            // the placement, local scope, hash of composer.T and modifier with their s2.f_2
            // fields.
            composer.d0();
            if (composer.S) {
                composer.k(initSetter);
            } else {
                composer.m0();
            }
            
            d1.r_2.z(composer, rowPlacement, s2.f_2.f);
            d1.r_2.z(composer, localScope1, s2.f_2.e);
            d1.r_2.z(composer, compositionKey1, s2.f_2.g);
            d1.r_2.v(composer, s2.f_2.h);
            d1.r_2.z(composer, modifier1, s2.f_2.d);
            
            float weightValue = 1.0F;
            // With the constant 1.0 this check passes, so c0.a_2.a is not reached. A weight of 0
            // or less would go to it with the message shown.
            if (!(weightValue > 0.0)) {
                c0.a_2.a("invalid weight; must be greater than zero");
            }
            
            u1.q_2 weightedModifier = new b0.x0(weightValue, true).d(widthModifier);
            // The inner row gets weight 1.0 and carries onPause through v.m_2.j, so onPause is
            // tied to the part holding the dot, timer and title, not to the buttons.
            u1.q_2 clickableModifier = v.m_2.j(weightedModifier, false, null, onPause, 15);
            float paddingValue = 8;
            u1.q_2 paddedModifier = b0.f_2.w(clickableModifier, endPadding, 0.0F, paddingValue, 0.0F, 10);
            
            r1 rowPlacement2 = b0.p1_2.a(b0.l_2.g(spacingDp), centerVertically, composer, 54);
            int compositionKey2 = Long.hashCode(composer.T);
            n1.j localScope2 = composer.l();
            u1.q_2 modifier2 = u1.a_2.c(composer, paddedModifier);
            
            composer.d0();
            if (composer.S) {
                composer.k(initSetter);
            } else {
                composer.m0();
            }
            
            d1.r_2.z(composer, rowPlacement2, s2.f_2.f);
            d1.r_2.z(composer, localScope2, s2.f_2.e);
            q5.d_2.s(compositionKey2, composer, s2.f_2.g, composer, s2.f_2.h);
            d1.r_2.z(composer, modifier2, s2.f_2.d);
            
            u1.n_2 modifier = u1.n_2.a;
            float dotSpacing = 10;
            u1.q_2 dotModifier = y1.g_2.b(v1_2.i(modifier, dotSpacing), h0.e_2.a);
            
            // When disabled is true, the dot's w color is combined with opacity 0.4 instead of
            // 1.0.
            float dotOpacity = disabled ? 0.4F : 1.0F;
            x2_2 colorSchemeLocal = z0.d0_2.a;
            long dotColor = b2.s_2.b(dotOpacity, ((z0.c0_2) composer.j(colorSchemeLocal)).w);
            
            b0.q_2.a(v.m_2.e(dotModifier, dotColor, b2.z_2.b), composer, 0);
            
            String timerText;
            // A null duration shows 00:00 and creates neither the time state nor the ticker
            // effect.
            if (duration == null) {
                composer.a0(-2015316627);
                composer.q(false);
                timerText = "00:00";
            } else {
                composer.a0(-1867603036);
                long durationValue = duration;
                
                // changeCheck1 is duration's slot. A value of 4 counts as changed without calling
                // composer.e. A value of 2 counts as unchanged, since 2^6 = 4 is not above 4. A
                // value of 0 gives 0^6 = 6, so it falls through to composer.e(durationValue).
                int changeCheck1 = flags & 14;
                boolean changed1 = (changeCheck1 ^ 6) > 4 && composer.e(durationValue) || (changeCheck1 & 6) == 4;
                Object nowTime = composer.M();
                d1.e_2 emptyState = d1.l_2.a;
                
                // nowState is rebuilt from System.currentTimeMillis() when duration changed or
                // when composer.M() returns the d1.l_2.a sentinel. Otherwise the stored instance
                // is reused.
                if (changed1 || nowTime == emptyState) {
                    long currentTime = System.currentTimeMillis();
                    nowTime = new d1.p1_2(currentTime);
                    composer.j0(nowTime);
                }
                
                d1.p1_2 nowState = (d1.p1_2) nowTime;
                Boolean changed2 = disabled;
                
                int changeCheck2 = flags & 112;
                // disabled's slot (bits 16/32) is tested by the same rule as duration. The ticker
                // is rebuilt when that reports a change or when composer.f(nowState) returns true,
                // so a new nowState always gets a new TickerEffect.
                boolean changed3 = (changeCheck2 ^ 48) > 32 && composer.g(disabled) || (changeCheck2 & 48) == 32;
                boolean changed4 = composer.f(nowState) | changed3;
                Object tickerEffect = composer.M();
                
                if (changed4 || tickerEffect == emptyState) {
                    tickerEffect = new TickerEffect(disabled, nowState, null, 1);
                    composer.j0(tickerEffect);
                }
                
                d1.r_2.g(duration, changed2, (oa.p) tickerEffect, composer);
                
                // Whole seconds since the start timestamp, never negative
                long nowValue = nowState.g();
                // duration is treated as a start time in milliseconds. For example, a start of
                // 1000000 and a now of 4726000 give 3726 seconds.
                long elapsedSeconds = (nowValue - durationValue) / 1000;
                if (elapsedSeconds < 0) {
                    elapsedSeconds = 0;
                }
                
                // 3726 seconds split into 1 hour, a remainder of 126 seconds, 2 minutes and 3726 %
                // 60 = 6 seconds. Because 3600 is a multiple of 60, seconds equals
                // remainingSeconds % 60, and minutes never exceeds 59.
                long hours = elapsedSeconds / 3600;
                long remainingSeconds = elapsedSeconds % 3600;
                long minutes = remainingSeconds / 60;
                long seconds = elapsedSeconds % 60;
                
                // Hours appear only once they reach 1 and are not zero-padded. Example: 3726
                // seconds shows 1:02:06, while 125 seconds shows 02:05.
                timerText = hours > 0 
                        ? String.format("%d:%02d:%02d", Arrays.copyOf(new Object[]{hours, minutes, seconds}, 3)) 
                        : String.format("%02d:%02d", Arrays.copyOf(new Object[]{minutes, seconds}, 2));
                
                composer.q(false);
            }
            
            long timerFontSize = yb.l_2.f0(18);
            long timerLetterSpacing = yb.l_2.f0(24);
            h3.k_2 boldWeight = h3.k_2.p;
            long timerColor = ((z0.c0_2) composer.j(colorSchemeLocal)).q;
            
            u1.q_2 timerModifier = t2.i0_2.s(modifier, "recording-sheet-timer");
            // The timer text uses size 18, letter spacing 24, bold weight and the scheme's q
            // color. It is tagged recording-sheet-timer.
            i6_2.b(timerText, timerModifier, timerColor, timerFontSize, null, boldWeight, h3.p.c, 0L, null, null, timerLetterSpacing, 0, false, 0, 0, null, composer, 1597488, 48, 259880);
            
            long titleFontSize = yb.l_2.f0(13);
            long titleColor = ((z0.c0_2) composer.j(colorSchemeLocal)).s;
            
            // (flags >> 6 & 14) moves title's slot bits 128/256 down to 2/4 for this text call.
            // The title uses size 13 and the scheme's s color.
            i6_2.b(title, null, titleColor, titleFontSize, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, (flags >> 6 & 14) | 24576, 24576, 245738);
            
            // The three composer.q(true) calls close the three d0() blocks in reverse order. This
            // one comes after the title and before the button row's d0(), so moving it would
            // change which block the timer and title belong to.
            composer.q(true);
            
            r1 rowPlacement3 = b0.p1_2.a(b0.l_2.g(paddingValue), centerVertically, composer, 54);
            int compositionKey3 = Long.hashCode(composer.T);
            n1.j localScope3 = composer.l();
            u1.q_2 modifier3 = u1.a_2.c(composer, modifier);
            
            composer.d0();
            if (composer.S) {
                composer.k(initSetter);
            } else {
                composer.m0();
            }
            
            d1.r_2.z(composer, rowPlacement3, s2.f_2.f);
            d1.r_2.z(composer, localScope3, s2.f_2.e);
            q5.d_2.s(compositionKey3, composer, s2.f_2.g, composer, s2.f_2.h);
            d1.r_2.z(composer, modifier3, s2.f_2.d);
            
            // When disabled is true, the first button calls onStop. Otherwise it calls onResume.
            // onPause is not used by either button.
            oa.a_2 playPauseCallback = disabled ? onStop : onResume;
            
            long containerColor = ((z0.c0_2) composer.j(colorSchemeLocal)).G;
            long contentColor = ((z0.c0_2) composer.j(colorSchemeLocal)).q;
            z0.i1_2 buttonColors = z0.r_2.q(containerColor, contentColor, composer);
            
            u1.q_2 playPauseModifier = t2.i0_2.s(v1_2.i(modifier, 40), "recording-sheet-pause");
            
            // The icon content is built from PauseResumeButton(disabled), not from isPaused.
            n1.f_2 playPauseIcon = n1.k_2.d(-1387969477, new PauseResumeButton(disabled), composer);
            
            // flags >> 3 & 896 moves isPaused's slot bits 1024/2048 to 128/256. isPaused is the
            // third argument of both z0.r_2.f calls, so both calls reuse these bits.
            int pauseButtonFlags = flags >> 3 & 896;
            z0.r_2.f(playPauseCallback, playPauseModifier, isPaused, buttonColors, null, playPauseIcon, composer, pauseButtonFlags | 0x180030, 48);
            
            long stopContainerColor = ((z0.c0_2) composer.j(colorSchemeLocal)).y;
            long stopContentColor = ((z0.c0_2) composer.j(colorSchemeLocal)).w;
            z0.i1_2 stopColors = z0.r_2.q(stopContainerColor, stopContentColor, composer);
            
            u1.q_2 stopModifier = t2.i0_2.s(v1_2.i(modifier, 40), "recording-sheet-stop");
            // The second button runs onSelect, not onStop. (flags >> 21 & 14) brings onSelect's
            // bits 4194304/8388608 down to 2/4, and its content is the shared
            // RecordingSheetComposables.stopButtonContent.
            z0.r_2.f(onSelect, stopModifier, isPaused, stopColors, null, RecordingSheetComposables.stopButtonContent, composer, (flags >> 21 & 14) | 0x180030 | pauseButtonFlags, 48);
            
            // This call closes the button row, and the q(true) after the spacer closes the outer
            // row opened first.
            composer.q(true);
            b0.f_2.e(composer, v1_2.m(modifier, 0));
            composer.q(true);
        } else {
            composer.U();
        }
        
        // After either branch, when composer.s() returns a scope, its d field receives a
        // RecordingOverlay. It holds all eight arguments and the original changed, not the
        // computed flags.
        a2_2 scope = composer.s();
        if (scope != null) {
            scope.d = new RecordingOverlay(duration, disabled, title, isPaused, onPause, onResume, onStop, onSelect, changed);
        }
    }

    /**
     * Only onPause (bits 16/32) and onClose (bits 8192/16384) are checked against the composer.
     * The slots for disabled, onResume and onSelect come only from changed, and disabled is read
     * only when the scope is filled at the end.
     */
    public static final void RecordingHandle(boolean disabled, oa.a_2 onPause, oa.a_2 onResume, oa.l_2 onSelect, oa.a_2 onClose, androidx.compose.runtime.Composer composer, int changed) {
        composer.b0(4666021);
        
        int flags = changed | (composer.h(onPause) ? 32 : 16) | (composer.h(onClose) ? 16384 : 8192);

        // 9361 = 8192 + 1024 + 128 + 16 + 1. The comparison with 9360 is false only when the
        // value-1 bit is clear and bits 16, 128, 1024 and 8192 are all set. Bits 128 and 1024 can
        // come only from changed.
        if (composer.R(flags & 1, (flags & 9361) != 9360)) {
            u1.n_2 modifier = u1.n_2.a;
            
            float weightValue = 1.0F;
            u1.q_2 rowModifier = v1_2.b(modifier, weightValue);
            float horizontalPadding = 20;
            u1.q_2 paddedModifier = v1_2.c(rowModifier, horizontalPadding);
            
            // TransformingCallback captures onSelect only when the slot holds the sentinel, so
            // later calls keep the first onSelect they saw. Its result from d1.r_2.x becomes
            // dragState, which StateCallbacks(dragState, 13) holds inside x.y_2.
            Object dragCallback = composer.M();
            d1.e_2 emptyState = d1.l_2.a;
            if (dragCallback == emptyState) {
                dragCallback = new TransformingCallback(0, onSelect);
                composer.j0(dragCallback);
            }
            
            oa.l_2 dragActionCallback = (oa.l_2) dragCallback;
            x.f1_2 dragBehavior = x.g1_2.a_3;
            
            d1.h1_2 dragState = d1.r_2.x(dragActionCallback, composer);
            
            Object dragInitData = composer.M();
            if (dragInitData == emptyState) {
                StateCallbacks initFunction = new StateCallbacks(dragState, 13);
                x.y_2 dragInitHolder = new x.y_2(initFunction);
                composer.j0(dragInitHolder);
                dragInitData = dragInitHolder;
            }
            
            x.i1_2 draggableState = (x.i1_2) dragInitData;
            
            // The onResume action (mode 0) is likewise built only once. The onClose action (mode
            // 1) is also rebuilt whenever changed3 holds, which happens when onClose's slot under
            // mask 57344 is exactly 16384.
            Object pauseMapData = composer.M();
            if (pauseMapData == emptyState) {
                pauseMapData = new RecordingSuspendAction(onResume, null, 0);
                composer.j0(pauseMapData);
            }
            
            oa.q_2 pauseCallback = (oa.q_2) pauseMapData;
            
            boolean changed3 = (flags & 57344) == 16384;
            Object pauseData = composer.M();
            if (changed3 || pauseData == emptyState) {
                pauseData = new RecordingSuspendAction(onClose, null, 1);
                composer.j0(pauseData);
            }
            
            oa.q_2 closeCallback = (oa.q_2) pauseData;
            
            // Both RecordingSuspendAction objects go to x.g1_2.a with draggableState. Mode 0 reads
            // an a2.b_2 argument, mode 1 reads a Number, and each runs its action as soon as it is
            // called.
            u1.q_2 draggableModifier = x.g1_2.a(paddedModifier, draggableState, false, false, pauseCallback, closeCallback, 156);
            u1.q_2 clickableModifier = v.m_2.j(draggableModifier, false, null, onPause, 15);
            u1.q_2 testTagModifier = t2.i0_2.s(clickableModifier, "recording-sheet-handle");
            
            boolean centerBoxModifier = false;
            q2.q0_2 alignment = b0.q_2.d(u1.b_2.p, centerBoxModifier);
            
            int compositionKey1 = Long.hashCode(composer.T);
            n1.j localScope1 = composer.l();
            u1.q_2 modifier1 = u1.a_2.c(composer, testTagModifier);
            s2.g_2.k.getClass();
            s2.e_2 initFunction2 = s2.f_2.b;
            
            composer.d0();
            if (composer.S) {
                composer.k(initFunction2);
            } else {
                composer.m0();
            }
            
            d1.r_2.z(composer, alignment, s2.f_2.f);
            d1.r_2.z(composer, localScope1, s2.f_2.e);
            d1.r_2.z(composer, compositionKey1, s2.f_2.g);
            d1.r_2.v(composer, s2.f_2.h);
            d1.r_2.z(composer, modifier1, s2.f_2.d);
            
            // The bar is 36 by 4, shaped by h0.e_2.a(2) and filled with the scheme's A color at
            // opacity 0.4.
            float handleWidth = 36;
            float handleHeight = 4;
            u1.q_2 handleSizeModifier = v1_2.j(modifier, handleWidth, handleHeight);
            
            float handleAlpha = 0.4F;
            z0.c0_2 appColors = (z0.c0_2) composer.j(z0.d0_2.a);
            long handleColor = appColors.A;
            
            u1.q_2 shadowModifier = y1.g_2.b(handleSizeModifier, h0.e_2.a(2));
            u1.q_2 handleColorModifier = v.m_2.e(shadowModifier, b2.s_2.b(handleAlpha, handleColor), b2.z_2.b);
            
            b0.q_2.a(handleColorModifier, composer, 0);
            
            // This q(true) matches the single d0() opened for the box.
            composer.q(true);
        } else {
            composer.U();
        }
        
        // The scope receives a RecordingBarAction with the five arguments and the original
        // changed.
        a2_2 scope = composer.s();
        if (scope != null) {
            scope.d = new RecordingBarAction(disabled, onPause, onResume, onSelect, onClose, changed);
        }
    }

    /**
     * Only disabled (bits 2/4) and onClose (16/32) are checked, and content's slot comes from
     * changed. Since 147 = 128 + 16 + 2 + 1, the comparison with 146 is false only when bits 128,
     * 16 and 2 are set and the value-1 bit is clear.
     */
    public static final void RecordingBackdrop(boolean disabled, oa.l_2 onClose, n1.f_2 content, androidx.compose.runtime.Composer composer, int changed) {
        // Throws NullPointerException here if onClose is null.
        onClose.getClass();
        composer.b0(-786800333);
        
        int flags = (composer.g(disabled) ? 4 : 2) | changed | (composer.h(onClose) ? 32 : 16);

        if (composer.R(flags & 1, (flags & 147) != 146)) {
            x2_2 selectableGroupPadding = t2.h1_2.h;
            p3.c_2 density = (p3.c_2) composer.j(selectableGroupPadding);
            
            WeakHashMap weakMap = h2_2.w;
            // startPadding comes from the f field of b0.e_2.e(composer) through its d call, and
            // endPadding from the e field through its a call. Each is converted with the density
            // via H.
            f2_2 rowPadding = b0.e_2.e(composer).f;
            
            p3.c_2 density2 = (p3.c_2) composer.j(selectableGroupPadding);
            float startPadding = density2.H(rowPadding.d(density2));
            
            f2_2 rowPadding2 = b0.e_2.e(composer).e;
            p3.c_2 density3 = (p3.c_2) composer.j(selectableGroupPadding);
            float endPadding = density3.H(rowPadding2.a(density3));
            
            d1.e_2 emptyState = d1.l_2.a;
            Boolean defaultState = Boolean.FALSE;
            // Visibility starts as false and the offset as 0.0. Both are created only when the
            // slot holds the sentinel, so BackdropContent receives the same two holders on every
            // recomposition.
            Object visibilityState = composer.M();
            
            if (visibilityState == emptyState) {
                visibilityState = d1.r_2.t(defaultState);
                composer.j0(visibilityState);
            }
            
            d1.h1_2 visibilityHolder = (d1.h1_2) visibilityState;
            
            float initialOffset = 0.0F;
            Object offsetState = composer.M();
            
            if (offsetState == emptyState) {
                offsetState = new d1.n1_2(initialOffset);
                composer.j0(offsetState);
            }
            
            d1.n1_2 offsetHolder = (d1.n1_2) offsetState;
            
            n1.f_2 backdropComposable = n1.k_2.d(1124019229, new BackdropContent(startPadding, endPadding, disabled, density, visibilityHolder, offsetHolder, onClose, content), composer);
            
            n1.f_2 composableRef = backdropComposable;
            b0.f_2.a(v1_2.c, null, composableRef, composer, 3078);
        } else {
            composer.U();
        }
        
        // The scope receives a BackdropRecomposer with disabled, onClose, content and the original
        // changed.
        a2_2 scope = composer.s();
        if (scope != null) {
            scope.d = new BackdropRecomposer(disabled, onClose, content, changed);
        }
    }
}
