// Hand-on for R8's name of androidx.compose.material3.TypographyKt: each member reads the real library.
package z0;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class y6_2 {
    private y6_2() {
    }

    /** LocalTypography. */
    public static final ProvidableCompositionLocal<Typography> a = TypographyKt.getLocalTypography();
}
