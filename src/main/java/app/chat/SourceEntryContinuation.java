package app.chat;

import ha.ContinuationImpl;

/**
 * Continuation für die stop-Operation von LiveRecordingTracker
 * Hält Zustand über mehrere Suspendierungspunkte
 */
public final class SourceEntryContinuation extends ContinuationImpl {

    // Referenz auf den aktuellen Tracker
    public final LiveRecordingTracker source;

    public Object result;

    public int label;

    public hb.b_2 scope;

    public SourceEntryContinuation(LiveRecordingTracker source, ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before stop is re-entered with this object.
        this.result = result;

        // Vorzeichenbit kennzeichnet den Aufruf als Wiederaufnahme
        this.label |= Integer.MIN_VALUE;

        // The return value of stop, suspension marker included, is returned as is.
        return this.source.stop(this);
    }
}
