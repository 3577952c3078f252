package ru.valvitro.recorder.core.network.auth;

import encoding.CompositeEncoder;

import collectors.Companion;
import app.collectors.ErrorHandler;

import app.flow.ChannelFactory;
import app.flow.MutableState;
import app.flow.PrefsAdapter;

import ui.RecordingStarting;
import ui.ValueLambda;

import codec.RecordingCardCodec;

import session.SessionExpiry;

import coroutines.CoroutineBuilders;
import coroutines.CoroutineScope;
import coroutines.DefaultLogger;

/**
 * Holds two flows, each exposed through a PrefsAdapter; both start as null until the coroutine
 * launched in the constructor supplies values.
 */
public final class AuthSessionStore implements ErrorHandler {
    private static final Companion Companion = new Companion();
    public static final RecordingCardCodec logger = CompositeEncoder.fromFactory(new ValueLambda(2));
    public final MutableState mutableState;
    public final PrefsAdapter state;
    public final MutableState mutableEvents;
    public final PrefsAdapter events;

    public AuthSessionStore(CoroutineScope scope, SessionExpiry sessionExpiry) {
        // getClass() on a null argument throws NullPointerException, so a missing scope or expiry
        // fails here.
        scope.getClass();
        sessionExpiry.getClass();
        this.mutableState = ChannelFactory.create(null);
        this.state = new PrefsAdapter(this.mutableState);
        this.mutableEvents = ChannelFactory.create(null);
        this.events = new PrefsAdapter(this.mutableEvents);
        // Launched last because the coroutine receives this store, and all four fields are
        // assigned before it can run.
        CoroutineBuilders.launch(scope, DefaultLogger.dispatcher, new RecordingStarting(sessionExpiry, this, null, 1), 2);
    }
}
