// Hand-on for R8's merged kotlin.collections.CollectionsKt facade: each member calls the real library.
package ca;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class l_2 {
    private l_2() {
    }

    /** CollectionsKt.toSet(iterable). */
    public static <T> Set<T> q0(Iterable<? extends T> iterable) {
        return CollectionsKt.toSet(iterable);
    }

    /** CollectionsKt.toList(iterable). */
    public static <T> List<T> o0(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** CollectionsKt.sortedWith(iterable, comparator). */
    public static <T> List<T> l0(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    /** CollectionsKt.lastOrNull(list). */
    public static <T> T h0(List<? extends T> list) {
        return CollectionsKt.lastOrNull(list);
    }

    /** CollectionsKt.plus(collection, iterable). */
    public static <T> List<T> i0(java.util.Collection<? extends T> collection, Iterable<? extends T> elements) {
        return CollectionsKt.plus(collection, elements);
    }
}
