/*
 * Menu item click listener with two behaviours chosen by kind. Kind 0 passes the clicked
 * SignInUiState's key to the d field of an l0.d_2; any other kind launches a TextClassification's
 * intent as a PendingIntent from the given Context. Each path returns true, so the click is
 * reported as handled.
 */
package texttoolbar;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

import b2.v_2;

public final class ToolbarMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ToolbarMenuItemClickListener(int i, Object first, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = 0;
        int kind = this.kind;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (kind) {
            case 0:
                l0.d_2 menuState = (l0.d_2) firstValue;
                SignInUiState item = (SignInUiState) secondValue;
                menuState.d.invoke(item.key);
                return true;
            default:
                Context context = (Context) firstValue;
                TextClassification classification = (TextClassification) secondValue;
                String text = classification.getText();
                if (text != null) {
                    // The request code is the text's hashCode, or 0 when the text is null; e.g.
                    // text abc gives 96354, and equal texts give the same request code.
                    i = text.hashCode();
                }
                PendingIntent activity = PendingIntent.getActivity(context, i, classification.getIntent(), 201326592);
                // From API 34 the send carries an ActivityOptions bundle and a cancelled intent is
                // only logged; earlier versions rethrow the CanceledException unchecked, so it
                // propagates out of onMenuItemClick.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        activity.send(v_2.f(ActivityOptions.makeBasic()).toBundle());
                    } catch (PendingIntent.CanceledException e) {
                        Log.e("TextClassification", "error sending pendingIntent: " + activity + " error: " + e);
                    }
                } else {
                    try {
                        activity.send();
                    } catch (PendingIntent.CanceledException e) {
                        throw rethrowUnchecked(e);
                    }
                }
                return true;
        }
    }

    // Propagates a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The RuntimeException return type is never produced; it lets the call site write throw so
        // the compiler treats that branch as ending there.
        throw (T) thrown;
    }
}
