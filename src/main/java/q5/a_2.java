// Hand-on for R8's merged androidx.media3.common.util.Assertions/Log class: each member calls the real library.
package q5;

import androidx.media3.common.util.Assertions;

public final class a_2 {
    private a_2() {
    }

    /** Assertions.checkArgument(expression). */
    public static void c(boolean expression) {
        Assertions.checkArgument(expression);
    }
}
