/*
 * Holds one Android Context in an immutable public field.
 */
package apkinstall;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
