// Hand-on for R8's name of androidx.compose.ui.graphics.vector.VectorKt: each member reads the real library.
package g2;

import androidx.compose.ui.graphics.vector.VectorKt;

public final class h0_2 {
    private h0_2() {
    }

    /** VectorKt.DefaultFillType (a PathFillType value). */
    public static final int a = VectorKt.getDefaultFillType();
}
