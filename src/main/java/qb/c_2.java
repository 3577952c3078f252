// Hand-on for R8's merged static class qb.c_2 (kotlin.text.CharsKt part): each member calls the real library.
package qb;

import kotlin.text.CharsKt;

public final class c_2 {
    private c_2() {
    }

    /** CharsKt.isWhitespace(ch). */
    public static boolean z(char ch) {
        return CharsKt.isWhitespace(ch);
    }

    /** The app's loading placeholder bar (qb.PlaceholderKt.PlaceholderBar). */
    public static void b(androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed) {
        PlaceholderKt.PlaceholderBar(modifier, composer, changed);
    }
}
