package app.permission.ui;

import android.content.Context;

import androidx.lifecycle.k_2;

import app.coroutines.CoroutineBuilders;
import app.coroutines.CoroutineScope2;
import app.lang.Unit;
import app.material.RecordingRepository;

public final class PermissionRequestAction implements app.ui.panel.ActionFunction {
    public final Context context;
    public final String message;
    public final String title;
    public final RecordingRepository state;
    public final CoroutineScope2 permissions;

    public PermissionRequestAction(CoroutineScope2 permissions, RecordingRepository state, String title, String message, Context context) {
        this.permissions = permissions;
        this.state = state;
        this.title = title;
        this.message = message;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        k_2 task = new k_2(this.state, this.title, this.message, this.context, null, 15);
        CoroutineScope2 permissions = this.permissions;
        CoroutineBuilders.launch(permissions, null, task, 3);
        return Unit.INSTANCE;
    }
}
