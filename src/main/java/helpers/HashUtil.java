// Hand-on for an R8 data-class hashCode outline (no library class): mix(v, h, m) = (h + Integer.hashCode(v)) * m.
package helpers;

public final class HashUtil {
    private HashUtil() {
    }

    /** (hash + Integer.hashCode(value)) * multiplier: one step of a data class hashCode. */
    public static int mix(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** R8's string-concat outline: a + b + c (a data class toString). */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
