// Hand-on for R8's name of androidx.compose.ui.semantics.SemanticsProperties: each member reads the real library.
package a3;

import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

/**
 * Holds keys of the library's SemanticsProperties as static constants, each read once when the
 * class is first initialized.
 */
public final class y_2 {
    /**
     * The private constructor keeps the class from being instantiated, since it only carries
     * static fields.
     */
    private y_2() {
    }

    /**
     * The wildcard type drops each key's value type, so a caller setting a value must supply the
     * right one (here a LiveRegionMode, such as h_2 returns).
     */
    public static final SemanticsPropertyKey<?> k = SemanticsProperties.INSTANCE.getLiveRegion();
    public static final SemanticsPropertyKey<?> m = SemanticsProperties.INSTANCE.getIsContainer();
    public static final SemanticsPropertyKey<?> u = SemanticsProperties.INSTANCE.getTraversalIndex();
    public static final SemanticsPropertyKey<?> y = SemanticsProperties.INSTANCE.getIsDialog();
    public static final SemanticsPropertyKey<?> B = SemanticsProperties.INSTANCE.getLinkTestMarker();
    public static final SemanticsPropertyKey<?> K = SemanticsProperties.INSTANCE.getToggleableState();
    public static final SemanticsPropertyKey<?> M = SemanticsProperties.INSTANCE.getError();
}
