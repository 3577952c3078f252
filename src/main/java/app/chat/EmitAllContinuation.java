package app.chat;

import app.coroutine.Continuation;
import ha.ContinuationImpl;

/**
 * Continuation für emit-Aufrufe auf einem Flow-Collector
 * Hält Zustand über mehrere Suspendierungspunkte
 */
public final class EmitAllContinuation extends ContinuationImpl {

    // Referenz auf die Collector-Instanz
    public final cb.j0_2 collector;

    public Object result;

    public int label;

    public EmitAllContinuation(cb.j0_2 collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before emit is re-entered with this object.
        this.result = result;

        // Vorzeichenbit kennzeichnet den Aufruf als Wiederaufnahme
        this.label |= Integer.MIN_VALUE;

        // emit's return value, suspension marker included, is returned as is.
        return this.collector.emit(null, this);
    }
}
