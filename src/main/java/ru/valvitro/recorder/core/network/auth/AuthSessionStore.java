/*
 * Keeps two observable values, state and events. Each is a MutableStateFlow that starts at null
 * and is paired with a read-only StateFlow view made by FlowKt.asStateFlow. Construction also
 * passes a RecorderCoroutine, built from the SessionExpiry and this store, together with the scope
 * to a further call.
 */
package ru.valvitro.recorder.core.network.auth;

import kotlinx.serialization.json.Json;

import collectors.Companion;
import app.collectors.ErrorHandler;

import app.flow.y0_2;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.flow.StateFlow;


import session.SessionExpiry;

import za.e0_2;
import za.u_2;
import kotlinx.coroutines.CoroutineScope;

public final class AuthSessionStore implements ErrorHandler {
    private static final Companion Companion = new Companion();
    public static final Json logger = AuthSessionWatcherKt.sessionJson;
    public final MutableStateFlow mutableState;
    public final StateFlow state;
    public final MutableStateFlow mutableEvents;
    public final StateFlow events;

    public AuthSessionStore(CoroutineScope scope, SessionExpiry sessionExpiry) {
        // getClass fails fast with a NullPointerException when scope or sessionExpiry is null,
        // before any flow is created.
        scope.getClass();
        sessionExpiry.getClass();
        this.mutableState = y0_2.c(null);
        this.state = FlowKt.asStateFlow(this.mutableState);
        this.mutableEvents = y0_2.c(null);
        this.events = FlowKt.asStateFlow(this.mutableEvents);
        u_2.u(scope, e0_2.b, (kotlin.jvm.functions.Function2) new app.ui.RecorderCoroutine(sessionExpiry, this, null, 1), 2);
    }
}
