// Hand-on for R8's merged kotlin.io.FilesKt facade: each member calls the real library.
package ma;

import java.io.File;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public final class j {
    private j() {
    }

    /** FilesKt.readText(file) with the default charset, UTF-8. */
    public static String z0(File file) {
        return FilesKt.readText(file, Charsets.UTF_8);
    }
}
