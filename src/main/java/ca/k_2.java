// Hand-on for R8's merged kotlin.collections.ArraysKt facade: each member calls the real library.
package ca;

import kotlin.collections.ArraysKt;

public final class k_2 {
    private k_2() {
    }

    /** ArraysKt.contains(array, element). */
    public static boolean a0(int[] array, int element) {
        return ArraysKt.contains(array, element);
    }

    /** ArraysKt.copyInto(src, dest, destOffset, start, end) (R8 reordered the arguments). */
    public static byte[] d0(byte[] src, int destOffset, byte[] dest, int start, int end) {
        return ArraysKt.copyInto(src, dest, destOffset, start, end);
    }

    /** ArraysKt.copyInto(src, dest, destOffset) with the default start and end (mask 12). */
    public static byte[] h0(byte[] src, byte[] dest, int destOffset, int start, int end, int mask) {
        return ArraysKt.copyInto(src, dest, destOffset, (mask & 4) != 0 ? 0 : start, (mask & 8) != 0 ? src.length : end);
    }

    /** ArraysKt.filterNotNull(array), as the ArrayList it builds. */
    public static <T> java.util.ArrayList<T> m0(T[] array) {
        return new java.util.ArrayList<>(ArraysKt.filterNotNull(array));
    }
}
