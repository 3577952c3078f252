package util;

/**
 * Hand-on for an R8 string outline that apkinstall/Committed calls: prefix, an int, then a
 * suffix, concatenated.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
