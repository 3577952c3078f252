/*
 * Shows an audio player bar whose content depends on the audio source state. While the source
 * resolves or is still processing, it shows a loading message. When the source has failed, it
 * shows an error message with a retry action, and when it is ready, it shows the full controls.
 * PlayerBar picks the branch and hands its callbacks down. PlayerControls builds the play/pause
 * element, a seek slider over elapsed and total time labels, and SpeedControl, keeping a drag flag
 * and a dragged fraction in remembered slots that override the playback position during a drag.
 * Every function fills a $changed bitmask with one 3-bit slot per parameter from bit 1 up, and it
 * shifts the slots of forwarded arguments into the callee's own slots.
 */
package app.library.detail;

import a6.x_2;

import app.common.RestartLambda;

import app.note.ui.UiLambda;

import app.document2.AudioSourceState;
import app.document2.FailedState;
import app.document2.PlaybackState;
import app.document2.ProcessingState;
import app.document2.Ready;
import app.document2.ResolvingState;

import app.encryption.StateSetterLambda;

import app.recording3.SpeedTextContent;

import app.slider.SliderImpl;

import app.compose.i2_2;
import app.compose.p1_2;
import app.compose.r1;
import app.compose.s1_2;
import app.compose.v1_2;
import app.compose.y_2;
import app.compose.z_2;

import layout.text.u_2;

import app.ui2.a2_2;
import app.ui2.h1_2;
import app.ui2.k0_2;
import app.ui2.x2_2;

import q2.q0_2;

import ru.valvitro.recorder.R;

import t2.i0_2;

import ui.scaffold.ConfigLambda;
import ui.scaffold.ScaffoldLambda;

import z0.c0_2;
import z0.d0_2;
import z0.i6_2;
import z0.k5_2;
import z0.v3_2;

public abstract class PlayerBarKt {
    /**
     * Fixed height given to the whole bar in PlayerBar.
     */
    public static final float barHeight;
    /**
     * Reused in PlayerControls as the slider thumb size; half of it (10) goes through the density
     * object to become the int halfThumbPx.
     */
    public static final float barSpacing;

    static {
        barHeight = 68;
        barSpacing = 20;
        new PlaybackState(372000L, 6425000L, true, 2.0F, null);
    }

    /**
     * Each of the first six parameters owns a 3-bit slot: 0xe, 0x70, 0x380, 0x1c00, 0xe000 and
     * 0x70000. A slot the caller left at zero is filled here with 4 or 2 (shifted) from the
     * composer's comparison, while a slot the caller already set is kept as it is.
     */
    public static final void PlayerBar(PlaybackState state, AudioSourceState audioState, oa.a_2 onPlayPause, oa.l_2 onSeek, oa.a_2 onSpeedClick, oa.a_2 onRetry, u1.q_2 modifier, k0_2 $composer, int $changed) {
        $composer.b0(799851823);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.f(state) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.f(audioState) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer.h(onPlayPause) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= $composer.h(onSeek) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            $dirty |= $composer.h(onSpeedClick) ? 16384 : 8192;
        }
        // The onRetry slot is filled the same way inline, and 0x180000 writes value 3 into the
        // modifier's slot (bits 19 to 21), so modifier never decides whether the body runs.
        int $dirty2 = ((0x30000 & $changed) == 0 ? $dirty | ($composer.h(onRetry) ? 131072 : 65536) : $dirty) | 0x180000;
        u1.q_2 actualModifier;
        // 0x92493 is 599187, so the test against 599186 is false only when bit 0 is clear and the
        // lowest bit of every one of the seven slots is set; in that case the else branch runs and
        // none of the children below are emitted.
        if ($composer.R($dirty2 & 1, (0x92493 & $dirty2) != 599186)) {
            u1.n_2 companion = u1.n_2.a;
            u1.q_2 heightModifier = v1_2.d(v1_2.b(companion, 1.0F), barHeight, 0.0F, 2);
            float horizontalPadding = 16;
            float verticalPadding = 8;
            u1.q_2 barModifier = i0_2.s(b0.f_2.v(heightModifier, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding), "player-bar");
            q0_2 boxPolicy = b0.q_2.d(u1.b_2.p, false);
            int materializedHash = Long.hashCode($composer.T);
            n1.j materializedMap = $composer.l();
            u1.q_2 materialized = u1.a_2.c($composer, barModifier);
            s2.g_2.k.getClass();
            s2.e_2 factory = s2.f_2.b;
            $composer.d0();
            if ($composer.S) {
                $composer.k(factory);
            } else {
                $composer.m0();
            }
            d1.r_2.z($composer, boxPolicy, s2.f_2.f);
            d1.r_2.z($composer, materializedMap, s2.f_2.e);
            d1.r_2.z($composer, materializedHash, s2.f_2.g);
            d1.r_2.v($composer, s2.f_2.h);
            d1.r_2.z($composer, materialized, s2.f_2.d);
            // Resolving and Processing share the loading branch, and Failed is tested next. Only a
            // Ready value reaches the controls, and any other AudioSourceState falls into the
            // throw.
            if (!audioState.equals(ResolvingState.INSTANCE) && !audioState.equals(ProcessingState.INSTANCE)) {
                if (audioState.equals(FailedState.INSTANCE)) {
                    $composer.a0(-310174744);
                    PlayerMessage(qb.m_2.q(R.string.detail_audio_failed, $composer), false, true, "player-audio-failed", onRetry, $composer,
                            0xe000 & $dirty2 >> 3 | 0xdb0, 0);
                    $composer.q(false);
                } else {
                    if (!(audioState instanceof Ready)) {
                        throw b.m_2.c(-310193235, $composer, false);
                    }
                    $composer.a0(-310165438);
                    // Shifting by 3 moves the onPlayPause, onSeek and onSpeedClick slots (0x380,
                    // 0x1c00, 0xe000) into PlayerControls' second to fourth slots (0x70, 0x380,
                    // 0x1c00). State's slot is already in place and is masked without a shift, and
                    // audioState's slot is dropped.
                    int shifted = $dirty2 >> 3;
                    PlayerControls(state, onPlayPause, onSeek, onSpeedClick, $composer, $dirty2 & 0xe | shifted & 0x70 | shifted & 0x380 | shifted & 0x1c00);
                    $composer.q(false);
                }
            } else {
                $composer.a0(-310190291);
                // One branch serves both waiting states: a ProcessingState picks the
                // still-processing text and tag, and a ResolvingState picks the resolving ones.
                boolean processing = audioState instanceof ProcessingState;
                // 432 is 0x180 + 0x30, value 3 for the constant true and false. $default 16 marks
                // the action as omitted, so PlayerMessage replaces it with null and adds no retry
                // button.
                PlayerMessage(qb.m_2.q(processing ? R.string.detail_audio_still_processing : R.string.detail_audio_resolving, $composer), true,
                        false, processing ? "player-still-processing" : "player-resolving", null, $composer, 432, 16);
                $composer.q(false);
            }
            $composer.q(true);
            actualModifier = companion;
        } else {
            $composer.U();
            actualModifier = modifier;
        }
        a2_2 scopeS = $composer.s();
        // The lambda built from every argument and the original $changed is stored only when the
        // scope object is non-null.
        if (scopeS != null) {
            scopeS.d = new ScaffoldLambda(state, audioState, onPlayPause, onSeek, onSpeedClick, onRetry, actualModifier, $changed, 1);
        }
    }

    /**
     * Builds the ready-state controls: a play/pause element tagged player-play-pause, then a
     * column with the player-slider slider above two time texts, then SpeedControl. 1171 is 0x493,
     * so the test against 1170 checks bit 0 and the low bit of the four slots.
     */
    public static final void PlayerControls(PlaybackState state, oa.a_2 onPlayPause, oa.l_2 onSeek, oa.a_2 onSpeedClick, k0_2 $composer, int $changed) {
        $composer.b0(-347703249);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.f(state) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.h(onPlayPause) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer.h(onSeek) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= $composer.h(onSpeedClick) ? 2048 : 1024;
        }
        if ($composer.R($dirty & 1, ($dirty & 1171) != 1170)) {
            // Remembered drag state: whether the slider is being dragged and the dragged fraction
            Object it$iv = $composer.M();
            d1.e_2 empty = d1.l_2.a;
            // Each remembered value follows the same pattern. The slot is read, and a new object
            // is made and written back only when the read yields the empty marker, so later passes
            // reuse the stored one.
            if (it$iv == empty) {
                it$iv = d1.r_2.t(Boolean.FALSE);
                $composer.j0(it$iv);
            }
            h1_2 isDragging = (h1_2) it$iv;
            Object it$iv2 = $composer.M();
            if (it$iv2 == empty) {
                it$iv2 = d1.r_2.t(0.0F);
                $composer.j0(it$iv2);
            }
            h1_2 dragFraction = (h1_2) it$iv2;
            long safeDuration = state.duration;
            long position = state.position;
            // Raising the divisor to at least 1 keeps the ratio and the later fraction-to-time
            // product defined for a zero or negative duration. For example, a duration of 0 gives
            // a divisor of 1, so position 500 yields 500 before it reaches the call with bounds 0
            // and 1.
            if (safeDuration < 1L) {
                safeDuration = 1L;
            }
            // During a drag, the slider takes the dragged fraction rather than the playback
            // position, so position updates do not move the thumb under the finger. Otherwise,
            // position 372000 of 6425000 gives about 0.0579.
            float progressFraction = ((Boolean) isDragging.getValue()).booleanValue() ? ((Number) dragFraction.getValue()).floatValue()
                    : qb.m_2.c((float) position / safeDuration, 0.0F, 1.0F);
            p3.c_2 density = (p3.c_2) $composer.j(t2.h1_2.h);
            float thumbSize = barSpacing;
            int halfThumbPx = density.j0(thumbSize / 2);
            u1.n_2 companion = u1.n_2.a;
            u1.q_2 rowModifier = v1_2.b(companion, 1.0F);
            float gap = 8;
            b0.j content = b0.l_2.g(gap);
            u1.h_2 alignment = u1.b_2.v;
            r1 rowPlacementS = p1_2.a(content, alignment, $composer, 54);
            int materializedHash = Long.hashCode($composer.T);
            n1.j materializedMap = $composer.l();
            u1.q_2 materialized = u1.a_2.c($composer, rowModifier);
            s2.g_2.k.getClass();
            s2.e_2 factory = s2.f_2.b;
            $composer.d0();
            if ($composer.S) {
                $composer.k(factory);
            } else {
                $composer.m0();
            }
            s2.d_2 setMeasurePolicy = s2.f_2.f;
            d1.r_2.z($composer, rowPlacementS, setMeasurePolicy);
            s2.d_2 setLocalMap = s2.f_2.e;
            d1.r_2.z($composer, materializedMap, setLocalMap);
            Integer hashValue = materializedHash;
            s2.d_2 setHash = s2.f_2.g;
            d1.r_2.z($composer, hashValue, setHash);
            s2.c_2 applyHash = s2.f_2.h;
            d1.r_2.v($composer, applyHash);
            s2.d_2 setModifier = s2.f_2.d;
            d1.r_2.z($composer, materialized, setModifier);
            h0.d_2 playPauseShape = h0.e_2.a;
            Object it$iv3 = $composer.M();
            if (it$iv3 == empty) {
                it$iv3 = new ConfigLambda(26);
                $composer.j0(it$iv3);
            }
            oa.l_2 playPauseBlock = (oa.l_2) it$iv3;
            // $dirty >> 3 & 0xe moves onPlayPause's slot (0x70) into the first slot of this call.
            z0.r_2.d(onPlayPause, i0_2.s(v1_2.i(new i2_2(new x_2(playPauseBlock, 2)), 40), "player-play-pause"), false, playPauseShape, null,
                    n1.k_2.d(-928827725, new UiLambda(state, 12), $composer), $composer, $dirty >> 3 & 0xe | 0x180000);
            u1.q_2 columnBase = s1_2.a();
            // The column's modifier block captures halfThumbPx, so unlike the constant blocks
            // above, it is rebuilt whenever that value changes as well as on first use.
            boolean halfThumbChanged = $composer.d(halfThumbPx);
            Object it$iv4 = $composer.M();
            if (halfThumbChanged || it$iv4 == empty) {
                it$iv4 = new u_2(halfThumbPx);
                $composer.j0(it$iv4);
            }
            oa.l_2 columnBlock = (oa.l_2) it$iv4;
            u1.q_2 columnModifier = columnBase.d(new i2_2(new x_2(columnBlock, 2)));
            z_2 columnPlacementS = y_2.a(b0.l_2.g(4), u1.b_2.x, $composer, 6);
            int materializedHash2 = Long.hashCode($composer.T);
            n1.j materializedMap2 = $composer.l();
            u1.q_2 materialized2 = u1.a_2.c($composer, columnModifier);
            $composer.d0();
            if ($composer.S) {
                $composer.k(factory);
            } else {
                $composer.m0();
            }
            d1.r_2.z($composer, columnPlacementS, setMeasurePolicy);
            d1.r_2.z($composer, materializedMap2, setLocalMap);
            q5.d_2.s(materializedHash2, $composer, setHash, $composer, applyHash);
            d1.r_2.z($composer, materialized2, setModifier);
            float trackHeight = 14;
            u1.q_2 sliderModifier = i0_2.s(v1_2.b(companion, 1.0F), "player-slider");
            Object it$iv5 = $composer.M();
            if (it$iv5 == empty) {
                it$iv5 = new StateSetterLambda(dragFraction, 15);
                $composer.j0(it$iv5);
            }
            oa.l_2 onValueChange = (oa.l_2) it$iv5;
            Object it$iv6 = $composer.M();
            if (it$iv6 == empty) {
                it$iv6 = new d0.m_2(isDragging, 27);
                $composer.j0(it$iv6);
            }
            oa.a_2 onDragStart = (oa.a_2) it$iv6;
            // Non-short-circuit or: the duration must always be recorded as changed or not
            boolean invalid = ($dirty & 0x380) == 256 | $composer.e(safeDuration);
            Object it$iv7 = $composer.M();
            // The seek handler captures onSeek, safeDuration and both drag states. It is rebuilt
            // when onSeek's slot holds 256, the value set when the comparison above returned true,
            // or when the duration differs, so it never keeps an old callback or length.
            if (invalid || it$iv7 == empty) {
                it$iv7 = new SeekCommitLambda(onSeek, safeDuration, isDragging, dragFraction);
                $composer.j0(it$iv7);
            }
            SliderImpl.Slider(progressFraction, onValueChange, sliderModifier, onDragStart, (oa.a_2) it$iv7, gap, trackHeight, thumbSize, false, false, $composer, 14355888);
            u1.q_2 timeRowSizeModifier = v1_2.b(companion, 1.0F);
            r1 rowPlacementS2 = p1_2.a(b0.l_2.f, alignment, $composer, 54);
            int materializedHash3 = Long.hashCode($composer.T);
            n1.j materializedMap3 = $composer.l();
            u1.q_2 materialized3 = u1.a_2.c($composer, timeRowSizeModifier);
            $composer.d0();
            if ($composer.S) {
                $composer.k(factory);
            } else {
                $composer.m0();
            }
            d1.r_2.z($composer, rowPlacementS2, setMeasurePolicy);
            d1.r_2.z($composer, materializedMap3, setLocalMap);
            q5.d_2.s(materializedHash3, $composer, setHash, $composer, applyHash);
            d1.r_2.z($composer, materialized3, setModifier);
            // The elapsed label follows the drag too: a fraction of 0.5 on a 6425000 duration
            // gives 3212500, cast to long before it is passed on.
            String text = qb.m_2.f(((Boolean) isDragging.getValue()).booleanValue()
                    ? (long) (((Number) dragFraction.getValue()).floatValue() * safeDuration) : position);
            long valueSp = yb.l_2.f0(13);
            long valueEm = yb.l_2.f0(18);
            x2_2 colorScheme = d0_2.a;
            i6_2.b(text, null, ((c0_2) $composer.j(colorScheme)).a, valueSp, null, null, null, 0L, null, null, valueEm, 0, false, 0, 0, null, $composer,
                    24576, 48, 260074);
            // The total label uses the raw state.duration, not the value raised to at least 1
            // above.
            String text2 = qb.m_2.f(state.duration);
            long valueSp2 = yb.l_2.f0(13);
            long valueEm2 = yb.l_2.f0(18);
            i6_2.b(text2, null, ((c0_2) $composer.j(colorScheme)).s, valueSp2, null, null, null, 0L, null, null, valueEm2, 0, false, 0, 0, null,
                    $composer, 24576, 48, 260074);
            $composer.q(true);
            $composer.q(true);
            float startSpeed = state.speed;
            Object it$iv8 = $composer.M();
            if (it$iv8 == empty) {
                it$iv8 = new ConfigLambda(27);
                $composer.j0(it$iv8);
            }
            oa.l_2 speedBlock = (oa.l_2) it$iv8;
            // $dirty >> 6 & 0x70 moves onSpeedClick's slot (0x1c00) into SpeedControl's second
            // slot, leaving the currentSpeed and modifier slots for SpeedControl to fill.
            SpeedControl(startSpeed, onSpeedClick, new i2_2(new x_2(speedBlock, 2)), $composer, $dirty >> 6 & 0x70);
            $composer.q(true);
        } else {
            $composer.U();
        }
        a2_2 scopeS = $composer.s();
        if (scopeS != null) {
            scopeS.d = new RestartLambda(state, onPlayPause, onSeek, onSpeedClick, $changed, 7);
        }
    }

    /**
     * Shows a text line tagged with testTag. When isLoading is set, an element sized through
     * indicatorModifier comes before the text, and when an action is given, a button tagged
     * player-audio-retry comes after it.
     */
    public static final void PlayerMessage(String text, boolean isLoading, boolean isError, String testTag, oa.a_2 actionFunction, k0_2 $composer, int $changed, int $default) {
        oa.a_2 actionFunction2;
        $composer.b0(1851652936);
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= $composer.f(text) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.g(isLoading) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer.g(isError) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= $composer.f(testTag) ? 2048 : 1024;
        }
        // Bit 16 of $default marks actionFunction as omitted: its slot gets 24576 (value 3), so it
        // never forces the body, and the body swaps it for null.
        if (($default & 16) != 0) {
            $dirty |= 24576;
            actionFunction2 = actionFunction;
        } else if (($changed & 24576) == 0) {
            actionFunction2 = actionFunction;
            $dirty |= $composer.h(actionFunction2) ? 16384 : 8192;
        } else {
            actionFunction2 = actionFunction;
        }
        // 9363 is 0x2493, the same kind of skip test as in PlayerBar but over bit 0 and the five
        // slots here.
        if ($composer.R($dirty & 1, ($dirty & 9363) != 9362)) {
            if (($default & 16) != 0) {
                actionFunction2 = null;
            }
            u1.n_2 companion = u1.n_2.a;
            u1.q_2 containerModifier = i0_2.s(v1_2.b(companion, 1.0F), testTag);
            b0.e_2 spacingA = b0.l_2.a;
            r1 rowPlacementS = p1_2.a(new b0.j(8, true, new b0.d_2(1)), u1.b_2.v, $composer, 54);
            int materializedHash = Long.hashCode($composer.T);
            n1.j materializedMap = $composer.l();
            u1.q_2 materialized = u1.a_2.c($composer, containerModifier);
            s2.g_2.k.getClass();
            s2.e_2 factory = s2.f_2.b;
            $composer.d0();
            if ($composer.S) {
                $composer.k(factory);
            } else {
                $composer.m0();
            }
            d1.r_2.z($composer, rowPlacementS, s2.f_2.f);
            d1.r_2.z($composer, materializedMap, s2.f_2.e);
            d1.r_2.z($composer, materializedHash, s2.f_2.g);
            d1.r_2.v($composer, s2.f_2.h);
            d1.r_2.z($composer, materialized, s2.f_2.d);
            if (isLoading) {
                $composer.a0(-61222761);
                u1.q_2 indicatorModifier = v1_2.i(companion, 20);
                x2_2 colorScheme = d0_2.a;
                v3_2.a(indicatorModifier, ((c0_2) $composer.j(colorScheme)).a, 2, ((c0_2) $composer.j(colorScheme)).r, 0, 0.0F, $composer, 390, 48);
                $composer.q(false);
            } else {
                $composer.a0(-60967786);
                $composer.q(false);
            }
            long valueSp = yb.l_2.f0(13);
            long valueEm = yb.l_2.k0(18.199999F, 4294967296L);
            long colorS;
            // Errors take field w of the color scheme, and all other messages take field s.
            if (isError) {
                $composer.a0(-1248885871);
                colorS = ((c0_2) $composer.j(d0_2.a)).w;
            } else {
                $composer.a0(-1248884676);
                colorS = ((c0_2) $composer.j(d0_2.a)).s;
            }
            $composer.q(false);
            i6_2.b(text, null, colorS, valueSp, null, null, null, 0L, null, new o3.k_2(3), valueEm, 0, false, 0, 0, null, $composer,
                    $dirty & 0xe | 0x6000, 48, 259050);
            // The button exists only when an action was given. $dirty >> 12 & 0xe moves the
            // action's slot (0xe000) into the button's first slot.
            if (actionFunction2 != null) {
                $composer.a0(-60650253);
                z0.r_2.n(actionFunction2, i0_2.s(companion, "player-audio-retry"), false, null, null, null, BarSpacingHolder.retryButtonContent, $composer,
                        $dirty >> 12 & 0xe | 0x30000030, 508);
                $composer.q(false);
            } else {
                $composer.a0(-60247594);
                $composer.q(false);
            }
            $composer.q(true);
        } else {
            $composer.U();
        }
        a2_2 scopeS = $composer.s();
        if (scopeS != null) {
            // The original $default travels with the captured arguments, so the omitted-action
            // case stays marked on a repeat.
            scopeS.d = new ToggleItemContent(text, isLoading, isError, testTag, actionFunction2, $changed, $default);
        }
    }

    /**
     * Shows the speed as a clickable element tagged player-speed, whose content comes from
     * SpeedTextContent with currentSpeed. 147 is 0x93, so the test against 146 checks bit 0 and
     * the low bit of the three slots.
     */
    public static final void SpeedControl(float currentSpeed, oa.a_2 onClick, u1.q_2 modifier, k0_2 $composer, int $changed) {
        int $dirty;
        $composer.b0(654505545);
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer.c(currentSpeed) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.h(onClick) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer.f(modifier) ? 256 : 128;
        }
        if ($composer.R($dirty & 1, ($dirty & 147) != 146)) {
            u1.q_2 speedModifier = v1_2.c(v1_2.n(modifier, 50, 0.0F, 2), 24);
            u1.q_2 speedModifier2 = i0_2.s(speedModifier, "player-speed");
            long valueS = ((c0_2) $composer.j(d0_2.a)).r;
            // $dirty >> 3 & 14 moves onClick's slot (0x70) into the first slot of this call.
            k5_2.b(onClick, speedModifier2, false, h0.e_2.a(9999), valueS, 0L, 0.0F, null, null, n1.k_2.d(-105231020, new SpeedTextContent(currentSpeed), $composer), $composer, $dirty >> 3 & 14, 996);
        } else {
            $composer.U();
        }
        a2_2 scopeS = $composer.s();
        if (scopeS != null) {
            scopeS.d = new SliderContent(currentSpeed, onClick, modifier, $changed);
        }
    }
}
