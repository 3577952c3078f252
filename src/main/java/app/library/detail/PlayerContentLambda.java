package app.library.detail;

import app.document2.SummaryCallbacks;
import app.document2.SummaryTabState;

import b2.m0_2;

import app.ui2.k0_2;

import v.q1_2;

import z0.i1_2;

/**
 * Rerun callback for two different calls. Variant is fixed by the constructor used and decides how
 * first, second, third and function are cast, so each constructor must stay paired with its case.
 */
public final class PlayerContentLambda implements oa.p {
    public final Object first;
    public final Object second;
    public final Object third;
    public final ba.d_2 function;
    public final int changed;
    public final int defaults;
    public final u1.q_2 modifier;
    public final boolean flag;
    public final int variant;

    public PlayerContentLambda(SummaryTabState summaryUiState, SummaryCallbacks callbacks, q1_2 scrollState, oa.l_2 onEditorFocus, u1.q_2 modifier, boolean isWide, int i, int i2) {
        this.variant = 0;
        this.first = summaryUiState;
        this.second = callbacks;
        this.third = scrollState;
        this.function = onEditorFocus;
        this.modifier = modifier;
        this.flag = isWide;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                k0_2 composer = (k0_2) p0;
                ((Integer) p1).intValue();
                // Setting bit 0 makes the masked value odd, so it can never equal the even skip
                // value and the call always redraws.
                int $changed$iv = this.changed | 1;
                DetailSummaryKt.SummaryTab((SummaryTabState) this.first, (SummaryCallbacks) this.second, (q1_2) this.third, (oa.l_2) this.function, this.modifier, this.flag, composer, d1.r_2.B($changed$iv), this.defaults);
                break;
            default:
                k0_2 composer2 = (k0_2) p0;
                ((Integer) p1).intValue();
                int $changed$iv2 = this.changed | 1;
                z0.r_2.f((oa.a_2) this.first, this.modifier, this.flag, (i1_2) this.second, (m0_2) this.third, (oa.p) this.function, composer2, d1.r_2.B($changed$iv2), this.defaults);
                break;
        }
        return ba.z_2.a;
    }

    public PlayerContentLambda(oa.a_2 onClick, u1.q_2 modifier, boolean enabled, i1_2 colors, m0_2 valueFactory, oa.p content, int i, int i2) {
        this.variant = 1;
        this.first = onClick;
        this.modifier = modifier;
        this.flag = enabled;
        this.second = colors;
        this.third = valueFactory;
        this.function = content;
        this.changed = i;
        this.defaults = i2;
    }
}
