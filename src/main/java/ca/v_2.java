// Hand-on for R8's name of kotlin.collections.EmptyMap: the field callers read.
package ca;

import java.util.Map;
import kotlin.collections.MapsKt;

public final class v_2 {
    private v_2() {
    }

    /** The empty read-only map (EmptyMap.INSTANCE). */
    public static final Map l = MapsKt.emptyMap();
}
