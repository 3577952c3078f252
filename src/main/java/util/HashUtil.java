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
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** new StringBuilder(prefix).append(value).append(separator): the start of a data class toString. */
    public static StringBuilder startBuilder(String prefix, String separator, long value) {
        return new StringBuilder(prefix).append(value).append(separator);
    }

    /** builder.append(value).append(suffix).toString(): the end of a data class toString. */
    public static String finishBuilder(long value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }
}
