/*
 * Packages a SnackbarHostState, a title, a message and a Context with a coroutine scope so they
 * can run later as a no-argument callback. Construction only stores the values. Each invoke builds
 * a new k_2 from the four values, hands it to CoroutineBuilders.launch on the stored scope, and
 * returns Unit.
 */
package app.permission.ui;

import android.content.Context;

import androidx.lifecycle.k_2;

import app.coroutines.CoroutineBuilders;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import androidx.compose.material3.SnackbarHostState;

public final class PermissionRequestAction implements kotlin.jvm.functions.Function0 {
    public final Context context;
    public final String message;
    public final String title;
    public final SnackbarHostState state;
    public final CoroutineScope permissions;

    public PermissionRequestAction(CoroutineScope permissions, SnackbarHostState state, String title, String message, Context context) {
        this.permissions = permissions;
        this.state = state;
        this.title = title;
        this.message = message;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        k_2 task = new k_2(this.state, this.title, this.message, this.context, null, 15);
        CoroutineScope permissions = this.permissions;
        CoroutineBuilders.launch(permissions, null, task, 3);
        return Unit.INSTANCE;
    }
}
