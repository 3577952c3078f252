// Hand-on for R8's merged kotlin.text.StringsKt facade (number conversions): each member calls the real library.
package wa;

import kotlin.text.StringsKt;

public final class m_2 {
    private m_2() {
    }

    /** StringsKt.toLongOrNull(s). */
    public static Long R(String s) {
        return StringsKt.toLongOrNull(s);
    }

    /** StringsKt.startsWith(s, prefix, ignoreCase). */
    public static boolean P(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    // Appended (app/sync/TransferRepository): replace of a char.

    /** StringsKt.replace(s, oldChar, newChar, false). */
    public static String M(String s, char oldChar, char newChar) {
        return StringsKt.replace(s, oldChar, newChar, false);
    }
}
