// Hand-on for R8 outlines of data-class hashCode/toString steps (no library class): each member does the one step.
package util;

public final class HashUtil {
    private HashUtil() {
    }

    /** (hash + Long.hashCode(value)) * multiplier: one step of a data class hashCode. */
    public static int combine(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** Same step as combine for a long field. */
    public static int mixLong(long value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    /** new StringBuilder(prefix).append(value).append(separator): the start of a data class toString. */
    public static StringBuilder startBuilder(String prefix, String separator, long value) {
        return new StringBuilder(prefix).append(value).append(separator);
    }

    /** a + b + c: a data class toString with one String field. */
    public static String concat(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    /** sb.append(value).append(suffix).toString(): the end of a data class toString. */
    public static String finish(long value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }

    /** new StringBuilder(prefix).append(value).append(separator): the start of a data class toString. */
    public static StringBuilder builderOf(String prefix, String separator, long value) {
        return startBuilder(prefix, separator, value);
    }

    /** sb.append(value).append(suffix).toString(): the end of a data class toString. */
    public static String finishBuilder(long value, String suffix, StringBuilder sb) {
        return finish(value, suffix, sb);
    }

    /** prefix + value. */
    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    /** prefix + value (the two-part form app/mapping/ValueMapper calls). */
    public static String concat(String prefix, String value) {
        return prefix + value;
    }
}
