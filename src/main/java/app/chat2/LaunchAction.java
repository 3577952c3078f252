package app.chat2;

import oa.a_2;

import za.s_2;

import z0.e1_2;
import z0.f1_2;

public final class LaunchAction implements a_2 {
    public final int kind;
    public final e1_2 channel;
    public final s_2 scope;

    /**
     * Argument order selects the kind: (channel, scope) gives kind 1, and (scope, channel) gives
     * kind 0.
     */
    public LaunchAction(e1_2 channel, s_2 scope) {
        this.kind = 1;
        this.channel = channel;
        this.scope = scope;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                LoadChatsJob job = new LoadChatsJob(this.channel, null, 0);
                za.u_2.u(this.scope, null, job, 3);
                return ba.z_2.a;
            default:
                // The job is launched only when the channel callback returns true for Closed. TRUE
                // is returned either way.
                if ((Boolean) this.channel.a.invoke(f1_2.Closed)) {
                    LoadChatsJob job2 = new LoadChatsJob(this.channel, null, 5);
                    za.u_2.u(this.scope, null, job2, 3);
                }
                return Boolean.TRUE;
        }
    }

    public LaunchAction(s_2 scope, e1_2 channel) {
        this.kind = 0;
        this.scope = scope;
        this.channel = channel;
    }
}
