/*
 * Holds the token state that AuthInterceptor reads and a CompletableDeferred that it checks with
 * isCompleted. The constructor sets both fields first, then passes a RecorderCoroutine built from
 * sessionExpiry and this store to u_2.u with appScope, so the coroutine receives a fully assigned
 * store.
 */
package app.collectors;

import app.ui.RecorderCoroutine;

import kotlinx.coroutines.CompletableDeferred;

import kotlinx.coroutines.flow.MutableStateFlow;
import app.flow.y0_2;

import za.e0_2;
import kotlinx.coroutines.CoroutineScope;
import za.u_2;

import session.SessionExpiry;

public final class SessionStore {
    public final MutableStateFlow tokenState;
    public final CompletableDeferred scope;

    public SessionStore(CoroutineScope appScope, SessionExpiry sessionExpiry) {
        appScope.getClass();
        sessionExpiry.getClass();
        MutableStateFlow tokenState = y0_2.c(null);
        this.tokenState = tokenState;
        CompletableDeferred job = u_2.a();
        this.scope = job;
        RecorderCoroutine watcher = new RecorderCoroutine(sessionExpiry, this, null, 2);
        u_2.u(appScope, e0_2.b, (kotlin.jvm.functions.Function2) watcher, 2);
    }
}
