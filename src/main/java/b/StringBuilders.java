// Hand-on for an R8 toString outline: concat(prefix, suffix, v) = prefix + v + suffix.
package b;

public final class StringBuilders {
    private StringBuilders() {
    }

    public static String concat(String prefix, String suffix, long value) {
        return prefix + value + suffix;
    }

    /** prefix + value + suffix. */
    public static String f(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
