// Hand-on for R8's data-class hashCode/toString outlines (no library equivalent): each member does the one step.
package q5;

public final class HashUtil {
    private HashUtil() {
    }

    public static int combineLong(long value, int hash, int factor) {
        return (hash + Long.hashCode(value)) * factor;
    }

    public static int combineBoolean(boolean value, int hash, int factor) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    public static void appendLabeledLong(StringBuilder sb, String label, long value, String nextLabel) {
        sb.append(label).append(value).append(nextLabel);
    }

    public static String appendLongAndBuild(long value, String suffix, StringBuilder sb) {
        return sb.append(value).append(suffix).toString();
    }

    /** (hash + Long.hashCode(value)) * factor. */
    public static int c(long value, int hash, int factor) {
        return combineLong(value, hash, factor);
    }

    /** (hash + value.hashCode()) * factor. */
    public static int e(Object value, int hash, int factor) {
        return (hash + value.hashCode()) * factor;
    }

    /** new StringBuilder(prefix).append(value).append(separator): the start of a data class toString. */
    public static StringBuilder q(String prefix, String separator, long value) {
        return new StringBuilder(prefix).append(value).append(separator);
    }

    /** (hash + Long.hashCode(value)) * factor: one step of a data class hashCode. */
    public static int combineHash(long value, int hash, int factor) {
        return combineLong(value, hash, factor);
    }

    /** new StringBuilder(prefix).append(value).append(separator): the start of a data class toString. */
    public static StringBuilder beginText(String prefix, String separator, long value) {
        return q(prefix, separator, value);
    }
}
