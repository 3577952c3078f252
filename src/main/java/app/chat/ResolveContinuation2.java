package app.chat;

import app.coroutine.Continuation;
import ha.ContinuationImpl;

/**
 * Continuation für das Auflösen von Aufnahmezustand
 * Hält Zustand für handleRecordingState über mehrere Suspendierungspunkte
 */
public final class ResolveContinuation2 extends ContinuationImpl {

    // Referenz auf den aktuellen Collector
    public final RecordingStatusCollector handler;

    public Object result;

    public int label;

    // Zwischenergebnisse der Unterfunktionen
    public hb.b_2 scope;
    public LiveRecordingTracker source;
    public ba.j batch;

    public ResolveContinuation2(RecordingStatusCollector handler, Continuation completion) {
        super(completion);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Must be stored before handleRecordingState is re-entered with this object.
        this.result = result;

        // Vorzeichenbit kennzeichnet den Aufruf als Wiederaufnahme
        this.label |= Integer.MIN_VALUE;

        // The handler's return value, suspension marker included, is passed through without a
        // Result wrapper.
        return this.handler.handleRecordingState(null, this);
    }
}
