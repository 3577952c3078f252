// Hand-on for R8's name of androidx.compose.material3.ShapesKt: each member reads the real library.
package z0;

import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class h4 {
    private h4() {
    }

    /** LocalShapes. */
    public static final ProvidableCompositionLocal<Shapes> a = ShapesKt.getLocalShapes();
}
