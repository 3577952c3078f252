// Hand-on for R8's name of androidx.compose.ui.Alignment.Companion: each member reads the real library.
package u1

import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment

/**
 * Each field is read once, when the object first initializes. A cast that did not match would
 * throw ClassCastException there, on the first access to any field.
 */
object b_2 {
    /**
     * These four alignments place content on both axes.
     */
    @JvmField val l: BiasAlignment = Alignment.TopStart as BiasAlignment
    @JvmField val m: BiasAlignment = Alignment.TopCenter as BiasAlignment
    @JvmField val p: BiasAlignment = Alignment.Center as BiasAlignment
    @JvmField val s: BiasAlignment = Alignment.BottomCenter as BiasAlignment
    /**
     * These two hold only the vertical part, so a Column or Row can take them directly.
     */
    @JvmField val u: BiasAlignment.Vertical = Alignment.Top as BiasAlignment.Vertical
    @JvmField val v: BiasAlignment.Vertical = Alignment.CenterVertically as BiasAlignment.Vertical
    /**
     * The horizontal parts, typed as BiasAlignment.Horizontal so callers can read the bias without
     * casting again.
     */
    @JvmField val x: BiasAlignment.Horizontal = Alignment.Start as BiasAlignment.Horizontal
    @JvmField val y: BiasAlignment.Horizontal = Alignment.CenterHorizontally as BiasAlignment.Horizontal
    @JvmField val z: BiasAlignment.Horizontal = Alignment.End as BiasAlignment.Horizontal
}
