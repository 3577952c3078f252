// Hand-on for R8's name of androidx.compose.ui.node.ComposeUiNode.Companion: each member reads the real library.
package s2;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds only static fields, each filled once when the class initializes by reading
 * ComposeUiNode.Companion; the types are wildcarded, so callers cast before invoking.
 */
public final class f_2 {
    private f_2() {
    }

    /**
     * No-argument factory that creates a new node.
     */
    public static final Function0<?> b = ComposeUiNode.Companion.getConstructor();
    /**
     * Two-argument setters: each takes the node and the value to apply to it.
     */
    public static final Function2<?, ?, ?> d = ComposeUiNode.Companion.getSetModifier();
    public static final Function2<?, ?, ?> e = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<?, ?, ?> f = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<?, ?, ?> g = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function1<?, ?> h = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
}
