// Hand-on for R8's name of kotlin.text.Charsets: the field callers read.
package wa;

import java.nio.charset.Charset;
import kotlin.text.Charsets;

public final class a_2 {
    private a_2() {
    }

    /** Charsets.UTF_8. */
    public static final Charset a = Charsets.UTF_8;
}
