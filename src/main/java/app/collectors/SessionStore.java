package app.collectors;

import app.ui.RecorderCoroutine;

import app.flow.k1_2;
import app.flow.y0_2;

import za.e0_2;
import za.l_2;
import za.s_2;
import za.u_2;

import session.SessionExpiry;

public final class SessionStore {
    public final k1_2 tokenState;
    public final l_2 scope;

    public SessionStore(s_2 appScope, SessionExpiry sessionExpiry) {
        appScope.getClass();
        sessionExpiry.getClass();
        // The token starts out null, so calls made before one is set go out without the auth
        // header.
        k1_2 tokenState = y0_2.c(null);
        this.tokenState = tokenState;
        l_2 job = u_2.a();
        this.scope = job;
        // The watcher gets both sessionExpiry and this store, and is handed to appScope during
        // construction.
        RecorderCoroutine watcher = new RecorderCoroutine(sessionExpiry, this, null, 2);
        u_2.u(appScope, e0_2.b, watcher, 2);
    }
}
