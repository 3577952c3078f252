// Hand-on for R8's name of androidx.compose.material3.ColorSchemeKt: each member reads the real library.
package z0;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class d0_2 {
    private d0_2() {
    }

    /** LocalColorScheme. */
    public static final ProvidableCompositionLocal<ColorScheme> a = ColorSchemeKt.getLocalColorScheme();
}
