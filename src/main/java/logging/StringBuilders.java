// Hand-on for an R8 logging outline (no library class): logFailure(msg, detail, tag) = Log.w(tag, msg + detail).
package logging;

import android.util.Log;

public final class StringBuilders {
    private StringBuilders() {
    }

    /** Log.w(tag, message + detail). */
    public static void logFailure(String message, String detail, String tag) {
        Log.w(tag, message + detail);
    }
}
