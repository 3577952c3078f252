// Hand-on for an R8 string-concatenation outline: concat(a, b, c) = a + b + c.
package text;

public final class HashUtil {
    private HashUtil() {
    }

    public static String concat(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }
}
