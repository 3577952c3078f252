package app.library.detail;

import app.document2.SummaryTabState;

import app.ui2.k0_2;

/**
 * Rerun callback for SummaryCard. Both variants make the same call, so variant only tells
 * instances apart.
 */
public final class PlayerControlsLambda implements oa.p {
    public final SummaryTabState state;
    public final boolean isWide;
    public final oa.l_2 firstAction;
    public final oa.l_2 secondAction;
    public final u1.q_2 modifier;
    public final int changed;
    public final int variant;

    /**
     * Values are stored by position: callbacks goes to firstAction, scrollState to secondAction
     * and onEditorFocus to modifier. Go by the field names.
     */
    public PlayerControlsLambda(SummaryTabState summaryUiState, boolean isWide, oa.l_2 callbacks, oa.l_2 scrollState, u1.q_2 onEditorFocus, int i, int i2) {
        this.state = summaryUiState;
        this.isWide = isWide;
        this.firstAction = callbacks;
        this.secondAction = scrollState;
        this.modifier = onEditorFocus;
        this.changed = i;
        this.variant = i2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                k0_2 composer = (k0_2) p0;
                ((Integer) p1).intValue();
                int $changed$iv = this.changed | 1;
                DetailSummaryKt.SummaryCard(this.state, this.isWide, this.firstAction, this.secondAction, this.modifier, composer, d1.r_2.B($changed$iv));
                break;
            default:
                k0_2 composer2 = (k0_2) p0;
                ((Integer) p1).intValue();
                int $changed$iv2 = this.changed | 1;
                DetailSummaryKt.SummaryCard(this.state, this.isWide, this.firstAction, this.secondAction, this.modifier, composer2, d1.r_2.B($changed$iv2));
                break;
        }
        return ba.z_2.a;
    }
}
