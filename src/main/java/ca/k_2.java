// Hand-on for R8's merged kotlin.collections.ArraysKt facade: each member calls the real library.
package ca;

import kotlin.collections.ArraysKt;

public final class k_2 {
    private k_2() {
    }

    public static boolean a0(int[] array, int element) {
        return ArraysKt.contains(array, element);
    }
}
