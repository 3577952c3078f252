// Hand-on for R8's merged kotlin.collections.SetsKt facade: each member calls the real library.
package ca;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class f0_2 {
    private f0_2() {
    }

    /** SetsKt.setOf(elements). */
    public static <T> Set<T> w0(T[] elements) {
        return SetsKt.setOf(elements);
    }
}
