/*
 * Repeats a SummaryCard call with stored arguments when invoked with a Composer and an Integer.
 * Both variant values lead to the identical call, and the stored mask gets bit 0 set before it
 * goes through d1.r_2.B.
 */
package app.library.detail;

import app.document2.SummaryTabState;

import androidx.compose.runtime.Composer;

public final class PlayerControlsLambda implements kotlin.jvm.functions.Function2 {
    public final SummaryTabState state;
    public final boolean isWide;
    public final kotlin.jvm.functions.Function1 firstAction;
    public final kotlin.jvm.functions.Function1 secondAction;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;
    public final int variant;

    /**
     * Arguments are stored in order: the third into firstAction, the fourth into secondAction, the
     * fifth into modifier, and the last int into variant.
     */
    public PlayerControlsLambda(SummaryTabState summaryUiState, boolean isWide, kotlin.jvm.functions.Function1 callbacks, kotlin.jvm.functions.Function1 scrollState, androidx.compose.ui.Modifier onEditorFocus, int i, int i2) {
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
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int $changed$iv = this.changed | 1;
                DetailSummaryKt.SummaryCard(this.state, this.isWide, this.firstAction, this.secondAction, this.modifier, composer, d1.r_2.B($changed$iv));
                break;
            default:
                Composer composer2 = (Composer) p0;
                ((Integer) p1).intValue();
                int $changed$iv2 = this.changed | 1;
                DetailSummaryKt.SummaryCard(this.state, this.isWide, this.firstAction, this.secondAction, this.modifier, composer2, d1.r_2.B($changed$iv2));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
