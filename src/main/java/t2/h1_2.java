// Hand-on for R8's name of androidx.compose.ui.platform.CompositionLocalsKt: each member reads the real library.
package t2;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.GraphicsContext;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

/**
 * Three composition locals taken from the library once, when the class initializes; reading one's
 * current value inside a composable gives what the nearest enclosing provider set, for example the
 * Density used to turn dp into pixels.
 */
public final class h1_2 {
    /**
     * Private so that nothing builds an instance; callers only read the static fields.
     */
    private h1_2() {
    }

    /** LocalGraphicsContext. */
    public static final ProvidableCompositionLocal<GraphicsContext> g = CompositionLocalsKt.getLocalGraphicsContext();
    /** LocalDensity. */
    public static final ProvidableCompositionLocal<Density> h = CompositionLocalsKt.getLocalDensity();
    /** LocalScrollCaptureInProgress. */
    public static final CompositionLocal<Boolean> w = CompositionLocalsKt.getLocalScrollCaptureInProgress();
}
