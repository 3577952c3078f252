/*
 * A callback bound to a DrawerState and a coroutine scope; the argument order of the constructor
 * picks its kind. Kind 0, built with the scope first, always launches a LoadChatsJob with 0 as its
 * third argument. Kind 1, built with the drawer first, launches a LoadChatsJob with 5 only if the
 * drawer's confirmStateChange accepts Closed.
 */
package app.chat2;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.material3.DrawerState;
import androidx.compose.material3.DrawerValue;

public final class LaunchAction implements Function0 {
    public final int kind;
    public final DrawerState channel;
    public final CoroutineScope scope;

    public LaunchAction(DrawerState channel, CoroutineScope scope) {
        this.kind = 1;
        this.channel = channel;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LoadChatsJob job = new LoadChatsJob(this.channel, null, 0);
                za.u_2.u(this.scope, null, job, 3);
                return ba.z_2.a;
            default:
                // If the drawer refuses Closed, no job starts, but true is still returned.
                if ((Boolean) this.channel.getConfirmStateChange$material3().invoke(DrawerValue.Closed)) {
                    LoadChatsJob job2 = new LoadChatsJob(this.channel, null, 5);
                    za.u_2.u(this.scope, null, job2, 3);
                }
                return Boolean.TRUE;
        }
    }

    public LaunchAction(CoroutineScope scope, DrawerState channel) {
        this.kind = 0;
        this.scope = scope;
        this.channel = channel;
    }
}
