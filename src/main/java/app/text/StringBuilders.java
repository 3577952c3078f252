// Hand-on for R8 string and log outlines of the capture sources and OpusWriter (no library class).
package app.text;

import android.util.Log;

public final class StringBuilders {
    private StringBuilders() {
    }

    /** prefix + value + suffix: the tail of a data class toString. */
    public static String concat(String prefix, String suffix, long value) {
        return prefix + value + suffix;
    }

    /** Log.e(tag, prefix + message). */
    public static void log(String prefix, String message, String tag) {
        Log.e(tag, prefix + message);
    }

    /** Log.w(tag, prefix + message). */
    public static void logWarn(String prefix, String message, String tag) {
        Log.w(tag, prefix + message);
    }

    /** The head of a data class toString: a + b + c + d + e, left open for the remaining fields. */
    public static StringBuilder buildPrefix(String a, int b, String c, int d, String e) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder;
    }

    /** One field folded into a data class hashCode: (hash + value.hashCode()) * multiplier. */
    public static int hashCombine(int hash, int multiplier, Object value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
