// Hand-on for R8 outlines of toString string building (no library class): each member does the one step.
package text;

public final class StringBuilders {
    private StringBuilders() {
    }

    /** prefix + value + suffix. */
    public static String wrap(String prefix, String suffix, long value) {
        return prefix + value + suffix;
    }

    /** prefix + value + suffix. */
    public static String surroundLong(String prefix, String suffix, long value) {
        return prefix + value + suffix;
    }

    /** prefix + value + suffix. */
    public static String surround(String prefix, String suffix, long value) {
        return prefix + value + suffix;
    }
}
