// Hand-on for R8's merged kotlin.collections.CollectionsKt facade: each member calls the real library (only the members callers here use).
package ca;

import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class l_2 {
    private l_2() {
    }

    /** CollectionsKt.toSet(iterable). */
    public static <T> Set<T> q0(Iterable<? extends T> iterable) {
        return CollectionsKt.toSet(iterable);
    }
}
