// Hand-on for R8's name of kotlin.collections.EmptySet: l is the real empty set.
package ca;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class w_2 {
    private w_2() {
    }

    /** EmptySet.INSTANCE (SetsKt.emptySet()). */
    public static final Set l = SetsKt.emptySet();
}
