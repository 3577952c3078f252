// Hand-on for R8's merged kotlin.collections.MapsKt facade: each member calls the real library.
package ca;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class a0_2 {
    private a0_2() {
    }

    /** MapsKt.plus(map, pair): a new map with the pair added or replaced. */
    public static <K, V> Map<K, V> C0(Map<? extends K, ? extends V> map, Pair<? extends K, ? extends V> pair) {
        return MapsKt.plus(map, pair);
    }

    /** MapsKt.putAll(map, pairs): the inlined toMap(destination). */
    public static <K, V> void D0(Map<? super K, ? super V> map, Iterable<? extends Pair<? extends K, ? extends V>> pairs) {
        MapsKt.putAll(map, pairs);
    }

    /** MapsKt.toMap(map): a read-only copy. */
    public static <K, V> Map<K, V> F0(Map<? extends K, ? extends V> map) {
        return MapsKt.toMap(map);
    }

    /** MapsKt.toMap(pairs). */
    public static <K, V> Map<K, V> E0(Iterable<? extends Pair<? extends K, ? extends V>> pairs) {
        return MapsKt.toMap(pairs);
    }

    /** MapsKt.mapCapacity(expectedSize) (internal to the library): the capacity a HashMap needs for it. */
    public static int A0(int expectedSize) {
        return expectedSize < 0 ? expectedSize : expectedSize < 3 ? expectedSize + 1
            : expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }
}
