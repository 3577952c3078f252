// Hand-on for an R8 outline: throws kotlin.collections' IndexOutOfBoundsException for a toIndex past the size.
package w5;

public final class b_2 {
    private b_2() {
    }

    /** Throws IndexOutOfBoundsException(prefix + index + middle + size + ")."). */
    public static void b(int index, int size, String middle, String prefix) {
        throw new IndexOutOfBoundsException(prefix + index + middle + size + ").");
    }
}
