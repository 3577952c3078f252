/*
 * Packs many small two-argument lambdas into one class, with index choosing which body invoke
 * runs. Some bodies emit composable content: placeholders, titles, back icons and a skeleton.
 * Others build a transcript item key, read a value out of a state, call an integer lookup on a
 * p0_2, combine a g_2 with an e_2, or act as a fold step. Each case casts both arguments to its
 * own types, so an index must be paired with matching arguments or a ClassCastException follows.
 */
package app.library.detail;

import ba.z_2;

import app.ui2.k0_2;
import app.ui2.r_2;

import app.chat.TranscriptSegment;

import app.coroutine.e_2;
import app.coroutine.g_2;

import oa.p;

import q1.c_2;

import q2.p0_2;

import ru.valvitro.recorder.R;

import z0.c0_2;
import z0.d0_2;
import z0.e1_2;
import z0.f1_2;
import z0.i6_2;
import z0.l1_2;
import z0.n4_2;
import z0.o4_2;

import h3.k_2;

import yb.l_2;

import app.common.m_2;

import app.ui3.d_2;

import app.settings2.SettingsComposables;

public final class SettingsScreenLambdas
        implements p {
    public final int index;

    /**
     * Negative values and values above 15 all run the default LoadingSkeleton branch.
     */
    public SettingsScreenLambdas(int index) {
        this.index = index;
    }

    /**
     * The first argument is discarded, giving the same object as the one-argument constructor.
     */
    public SettingsScreenLambdas(int ignored, int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (index) {
            case 0: // composable lambda: loadingPlaceholder
                k0_2 comp0 = (k0_2) first;
                ((Integer) second).getClass();
                // The caller's integer is only cast-checked, and a fixed r_2.B(1) is passed in its
                // place.
                DetailSectionsKt.loadingPlaceholder(r_2.B(1), comp0);
                return z_2.a;
            case 1: // composable lambda: generatingState
                k0_2 comp1 = (k0_2) first;
                ((Integer) second).getClass();
                DetailSectionsKt.generatingState(r_2.B(1), comp1);
                return z_2.a;
            case 2: // item key for a transcript segment: "seg-" + index
                // The key depends only on the position, e.g. index 3 gives "seg-3". The segment is
                // cast-checked but otherwise unused.
                int idx = (Integer) first;
                ((TranscriptSegment) second).getClass();
                return "seg-" + idx;
            case 3: // current value of the given state
                // The first argument is cast but unused; the result is read through the state's
                // b.d holder.
                c_2 qBuilder = (c_2) first;
                e1_2 state3 = (e1_2) second;
                return (f1_2) state3.b.d.getValue();
            case 4: // first.R(second)
                // Cases 4 to 7 differ only in which p0_2 method they call; unboxing second throws
                // on null.
                p0_2 line0 = (p0_2) first;
                int lineIndex0 = (Integer) second;
                return (Integer) line0.R(lineIndex0);
            case 5: // first.v(second)
                p0_2 line1 = (p0_2) first;
                int lineIndex1 = (Integer) second;
                return (Integer) line1.v(lineIndex1);
            case 6: // first.c(second)
                p0_2 line2 = (p0_2) first;
                int lineIndex2 = (Integer) second;
                return (Integer) line2.c(lineIndex2);
            case 7: // first.q(second)
                p0_2 line3 = (p0_2) first;
                int lineIndex3 = (Integer) second;
                return (Integer) line3.q(lineIndex3);
            case 8: // current value of the given state
                c_2 qBuilder2 = (c_2) first;
                // As in case 3, the first argument only goes through a cast, and the value comes
                // from c.c on the state.
                n4_2 expState = (n4_2) second;
                return (o4_2) expState.c.c.getValue();
            case 9: // first + second
                g_2 ctx0 = (g_2) first;
                e_2 elem0 = (e_2) second;
                // Cases 9 and 10 have identical bodies.
                return ctx0.plus(elem0);
            case 10: // first + second
                g_2 ctx1 = (g_2) first;
                e_2 elem1 = (e_2) second;
                return ctx1.plus(elem1);
            case 11: // returns the accumulator unchanged
                Boolean acc = (Boolean) first;
                // Unboxing throws on a null accumulator, and the element is only cast-checked, so
                // a fold using this step returns its initial value.
                acc.booleanValue();
                e_2 ctxElem = (e_2) second;
                return acc;
            case 12: // composable lambda: header title
                k0_2 comp12 = (k0_2) first;
                int flags0 = (Integer) second;
                // R receives bit 0 of flags and whether the low two bits differ from 2; for flags
                // 2 that second value is false. When R returns false, U() is called and nothing is
                // drawn.
                if (comp12.R(flags0 & 1, (flags0 & 3) != 2)) {
                    String title0 = m_2.q(R.string.settings_plan_picker_title, comp12);
                    long fontSize0 = l_2.f0(20);
                    long lineHeight0 = l_2.f0(24);
                    k_2 fontWeight0 = k_2.p;
                    // Draws the picker title at font size 20, line height 24 and weight k_2.p,
                    // with a colour field read through the composer; the trailing integers are
                    // passed unchanged.
                    i6_2.b(title0, null, ((c0_2) comp12.j(d0_2.a)).q, fontSize0, null, fontWeight0, null, 0L, null, null, lineHeight0, 0, false, 0, 0, null, comp12, 1597440, 48, 260010);
                } else {
                    comp12.U();
                }
                return z_2.a;
            case 13: // composable lambda: back icon
                k0_2 comp13 = (k0_2) first;
                int flags1 = (Integer) second;
                if (comp13.R(flags1 & 1, (flags1 & 3) != 2)) {
                    // Cases 13 and 15 emit the same icon with the cd_back string as its
                    // description.
                    l1_2.b(d_2.u(), m_2.q(R.string.cd_back, comp13), null, 0L, comp13, 0, 12);
                } else {
                    comp13.U();
                }
                return z_2.a;
            case 14: // composable lambda: settings screen title
                k0_2 comp14 = (k0_2) first;
                int flags2 = (Integer) second;
                if (comp14.R(flags2 & 1, (flags2 & 3) != 2)) {
                    String title1 = m_2.q(R.string.settings_screen_title, comp14);
                    long fontSize1 = l_2.f0(26);
                    long lineHeight1 = l_2.f0(26);
                    k_2 fontWeight1 = k_2.p;
                    // Unlike case 12, this title uses size and line height 26 plus a small
                    // negative letter spacing, and its last integer argument differs.
                    long letterSpacing1 = l_2.c0(-0.012);
                    i6_2.b(title1, null, ((c0_2) comp14.j(d0_2.a)).q, fontSize1, null, fontWeight1, null, letterSpacing1, null, null, lineHeight1, 0, false, 0, 0, null, comp14, 1597440, 48, 259754);
                } else {
                    comp14.U();
                }
                return z_2.a;
            case 15: // composable lambda: back icon
                k0_2 comp15 = (k0_2) first;
                int flags3 = (Integer) second;
                if (comp15.R(flags3 & 1, (flags3 & 3) != 2)) {
                    l1_2.b(d_2.u(), m_2.q(R.string.cd_back, comp15), null, 0L, comp15, 0, 12);
                } else {
                    comp15.U();
                }
                return z_2.a;
            default: // composable lambda: LoadingSkeleton
                k0_2 comp16 = (k0_2) first;
                ((Integer) second).getClass();
                // Like cases 0 and 1, this passes r_2.B(1) and not the caller's integer.
                SettingsComposables.LoadingSkeleton(r_2.B(1), comp16);
                return z_2.a;
        }
    }

}
