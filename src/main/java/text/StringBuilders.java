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
        return wrap(prefix, suffix, value);
    }

    /** prefix + value + suffix: the tail of a data class toString. */
    public static String concat(String prefix, String suffix, long value) {
        return wrap(prefix, suffix, value);
    }

    /** prefix + value + suffix. */
    public static String surround(String prefix, String suffix, long value) {
        return wrap(prefix, suffix, value);
    }

    /** sb.append(value).append(suffix).toString(): the end of a data class toString. */
    public static String buildString(StringBuilder sb, String value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    /** new StringBuilder(prefix).append(id).append(middle).append(value): a log line begun, to go on. */
    public static StringBuilder labelBuilder(long id, String prefix, String middle, String value) {
        return new StringBuilder(prefix).append(id).append(middle).append(value);
    }
}
