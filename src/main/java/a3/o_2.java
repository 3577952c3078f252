// Hand-on for R8's name of androidx.compose.ui.semantics.SemanticsActions: each member reads the real library.
package a3;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

public final class o_2 {
    private o_2() {
    }

    /** SemanticsActions.OnClick. */
    public static final SemanticsPropertyKey<?> b = SemanticsActions.INSTANCE.getOnClick();
    /** SemanticsActions.CustomActions. */
    public static final SemanticsPropertyKey<?> x = SemanticsActions.INSTANCE.getCustomActions();
}
