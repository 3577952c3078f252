// The app's path helper that R8 merged into qb.j (with Compose members the callers here don't use).
package qb;

import kotlin.text.StringsKt;

public final class j {
    private j() {
    }

    /** The last segment of a '/'-separated path: "docs/a/report.md" gives "report.md". */
    public static String z(String path) {
        return StringsKt.substringAfterLast(path, '/', path);
    }

    /** The summary split button's icon (a material document icon). */
    public static androidx.compose.ui.graphics.vector.ImageVector k() {
        return androidx.compose.material.icons.outlined.DescriptionKt.getDescription(androidx.compose.material.icons.Icons.Outlined.INSTANCE);
    }
}
