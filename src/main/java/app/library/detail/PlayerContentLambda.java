/*
 * Holds the arguments for one of two composable calls and repeats that call when invoked with a
 * Composer and an Integer. The constructor used sets variant: the summary-tab constructor gives 0
 * and a SummaryTab call, and the icon-button constructor gives 1 and a material3 IconButton call.
 * The shared fields are typed loosely as Object or kotlin.Function and are cast back to each
 * call's parameter types in invoke.
 */
package app.library.detail;

import app.document2.SummaryCallbacks;
import app.document2.SummaryTabState;

import androidx.compose.ui.graphics.Shape;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.ScrollState;

import androidx.compose.material3.IconButtonColors;

public final class PlayerContentLambda implements kotlin.jvm.functions.Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final kotlin.Function function;
    public final int changed;
    public final int defaults;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean flag;
    public final int variant;

    /**
     * Variant 0 stores the fifth and sixth arguments in modifier and flag, i in changed and i2 in
     * defaults, which SummaryTab receives as its last argument.
     */
    public PlayerContentLambda(SummaryTabState summaryUiState, SummaryCallbacks callbacks, ScrollState scrollState, kotlin.jvm.functions.Function1 onEditorFocus, androidx.compose.ui.Modifier modifier, boolean isWide, int i, int i2) {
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
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                // Bit 0 is forced on in the stored mask before it goes through d1.r_2.B to the
                // call.
                int $changed$iv = this.changed | 1;
                DetailSummaryKt.SummaryTab((SummaryTabState) this.first, (SummaryCallbacks) this.second, (ScrollState) this.third, (kotlin.jvm.functions.Function1) this.function, this.modifier, this.flag, composer, d1.r_2.B($changed$iv), this.defaults);
                break;
            default:
                Composer composer2 = (Composer) p0;
                ((Integer) p1).intValue();
                int $changed$iv2 = this.changed | 1;
                // IconButton's fifth argument is passed as null, and third, holding the Shape,
                // goes sixth.
                androidx.compose.material3.IconButtonKt.IconButton((kotlin.jvm.functions.Function0) this.first, this.modifier, this.flag, (IconButtonColors) this.second, null, (Shape) this.third, (kotlin.jvm.functions.Function2) this.function, composer2, d1.r_2.B($changed$iv2), this.defaults);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Variant 1 reuses first, second and third for onClick, colors and the Shape, and keeps the
     * content lambda in function.
     */
    public PlayerContentLambda(kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled, IconButtonColors colors, Shape valueFactory, kotlin.jvm.functions.Function2 content, int i, int i2) {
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
