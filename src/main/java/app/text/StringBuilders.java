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
}
