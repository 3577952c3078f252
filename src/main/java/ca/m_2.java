// Hand-on for R8's name of kotlin.collections.CollectionsKt (CollectionsKt__IterablesKt): each member calls the real library.
package ca;

import kotlin.collections.CollectionsKt;

public final class m_2 {
    private m_2() {
    }

    /** CollectionsKt.collectionSizeOrDefault(iterable, default): the inlined ArrayList capacity of map { }. */
    public static int T(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
