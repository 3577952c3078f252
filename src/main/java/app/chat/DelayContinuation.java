package app.chat;

import app.collectors.StateCollector;
import app.coroutine.Continuation;
import ha.ContinuationImpl;

/**
 * Continuation für die onAccountIdEmitted-Operation von StateCollector
 * Hält Zustand über mehrere Suspendierungspunkte
 */
public final class DelayContinuation extends ContinuationImpl {

    // Referenz auf den aktuellen Collector
    public final StateCollector clock;

    public Object result;

    public int label;

    public DelayContinuation(StateCollector clock, Continuation completion) {
        super(completion);
        this.clock = clock;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before onAccountIdEmitted is re-entered with this object.
        this.result = result;

        // Vorzeichenbit kennzeichnet den Aufruf als Wiederaufnahme
        this.label |= Integer.MIN_VALUE;

        // The result, suspension marker included, is returned as is without a Result wrapper.
        return this.clock.onAccountIdEmitted(0L, this);
    }
}
